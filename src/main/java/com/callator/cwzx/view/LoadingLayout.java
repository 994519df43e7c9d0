/*
 * Wraps content in a frame and adds its own white state panel, holding a spinner and a message.
 * The panel is added in the constructor, before any children from layout XML. setStatus records
 * the state and switches visibility: in state 0 the other children show and the panel hides. In
 * any other state the content hides and the panel shows, with the spinner visible only while
 * loading. Taps on the panel reach the reload listener only in the network-error state.
 */
package com.callator.cwzx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callator.cwzx.R;

/**
 * 包住列表的状态页：0 显示内容，1 暂无数据（服务端返回错误），2 网络错误（点击重新加载），3 加载中。
 */
public class LoadingLayout extends FrameLayout {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int LOADING = 3;

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView stateText;
    private OnReloadListener onReloadListener;
    private int status = SUCCESS;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        stateView.addView(progressBar);
        stateText = new TextView(context);
        stateText.setTextColor(Color.parseColor("#999999"));
        stateText.setGravity(Gravity.CENTER);
        stateView.addView(stateText);
        stateView.setVisibility(GONE);
        // status is checked at tap time, so setting the listener before or after setStatus works
        // the same.
        stateView.setOnClickListener(v -> {
            if (status == ERROR && onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
        // Walks the children on each call, so content added after construction is also hidden or
        // shown.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
        stateView.setVisibility(status == SUCCESS ? GONE : VISIBLE);
        progressBar.setVisibility(status == LOADING ? VISIBLE : GONE);
        // Any status other than 2 or 3 shows the empty text, including an unknown value such as 5,
        // which also hides the content.
        stateText.setText(status == LOADING ? R.string.views_loading
                : status == ERROR ? R.string.views_net_error : R.string.views_empty);
    }
}
