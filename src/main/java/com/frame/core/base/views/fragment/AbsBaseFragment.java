/*
 * Wraps a subclass's content layout and an empty-state text in a FrameLayout and switches between
 * them by status. Status 2 shows only the empty text; every other value, including the initial 0,
 * shows only the content.
 */
package com.frame.core.base.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.core.base.R;

/**
 * Fragment 基类：加载 getContentLayout() 交给 init；状态 2 时显示“暂无数据”，3 时显示内容
 */
public abstract class AbsBaseFragment extends Fragment {
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_CONTENT = 3;

    private int mFragmentStatus = 0;
    private View mContentView;
    private TextView mEmptyView;

    protected abstract int getContentLayout();

    protected abstract void init(Bundle savedInstanceState, View contentView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        // Inflating with the frame as parent, but not attached, gives the content FrameLayout
        // layout parameters from its XML.
        mContentView = inflater.inflate(getContentLayout(), root, false);
        mEmptyView = new TextView(getContext());
        mEmptyView.setText(R.string.frame_empty);
        mEmptyView.setGravity(Gravity.CENTER);
        root.addView(mContentView);
        root.addView(mEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A status set before the view existed was only stored. Applying it here, before init,
        // lets init change it again.
        setFragmentStatus(mFragmentStatus);
        init(savedInstanceState, mContentView);
        return root;
    }

    public int getFragmentStatus() {
        return mFragmentStatus;
    }

    public void setFragmentStatus(int status) {
        mFragmentStatus = status;
        // Before onCreateView the views are null, so the status is only remembered.
        if (mContentView != null) {
            mContentView.setVisibility(status == STATUS_EMPTY ? View.GONE : View.VISIBLE);
            mEmptyView.setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
        }
    }
}
