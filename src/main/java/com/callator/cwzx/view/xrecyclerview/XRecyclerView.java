/*
 * A RecyclerView that hands pull-to-refresh and load-more to a PullLoadHelper. It feeds the helper
 * touches, scroll callbacks and the canvas, and passes the helper's completion calls through to
 * callers.
 */
package com.callator.cwzx.view.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新、滑到底加载更多的 RecyclerView。
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final PullLoadHelper pull;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper's toTop action scrolls to item 0, so the first row sits under the added top
        // padding.
        pull = new PullLoadHelper(this, () -> scrollToPosition(0));
    }

    public void setLoadingListener(LoadingListener listener) {
        pull.setListener(listener);
    }

    public void refreshComplete() {
        pull.refreshComplete();
    }

    public void loadMoreComplete() {
        pull.loadMoreComplete();
    }

    public void setNoMore(boolean noMore) {
        pull.setNoMore(noMore);
    }

    /**
     * 刷新和加载只有一种转圈样式，传入的样式不改变它。
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!pull.onTouch(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        // When the helper takes a move, the list gets a cancel copy of it instead, so it drops its
        // pressed and scroll state; the event then counts as handled.
        super.dispatchTouchEvent(PullLoadHelper.cancelOf(ev));
        return true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        pull.onScrolled();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the status text appears in the padding gaps.
        pull.draw(canvas);
    }
}
