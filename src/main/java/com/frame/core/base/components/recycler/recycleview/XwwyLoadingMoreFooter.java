/*
 * Footer view for a RecyclerView that shows a loading text with a GIF, a no-more text, or hides
 * itself. Both constructors build the child views through initView, and setState then switches
 * text and visibility from the three STATE constants.
 */
package com.frame.core.base.components.recycler.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.base.R;
import com.frame.core.base.views.custom.GifView;

public class XwwyLoadingMoreFooter extends LinearLayout {

    private TextView mText;

    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;

    private LinearLayout mContainer;

    private GifView mGifView;

    public XwwyLoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public XwwyLoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams are used because the footer sits in a RecyclerView as an item;
        // it spans the full width and wraps its height.
        this.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Inflated with a null root, so the layout root's own layout params are dropped and the
        // LinearLayout's defaults apply once it is added.
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_footer_xwwy, null);
        addView(mContainer);

        // These lookups must come after addView, since findViewById searches only views already
        // attached under this footer.
        mText = (TextView) findViewById(R.id.listview_foot_more);
        mGifView = (GifView) findViewById(R.id.gif_view);
    }

    public void setProgressStyle(int style) {

    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mText.setText(R.string.listview_loading);
                mGifView.setVisibility(View.VISIBLE);
                this.setVisibility(View.VISIBLE);
                break;
            // Complete hides the whole footer with GONE so it takes no space; any value other than
            // the three constants leaves the view unchanged.
            case STATE_COMPLETE:
                mText.setText(R.string.listview_loading);
                mGifView.setVisibility(View.VISIBLE);
                this.setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mText.setText(R.string.nomore_loading);
                mGifView.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
        }
    }
}
