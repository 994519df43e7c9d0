/*
 * ListView that hands touch, scroll and draw events to a PullLoadHelper. The helper does the
 * pull-to-refresh and load-more work and reports to the LoadingListener. When the helper consumes
 * a touch, the list receives a cancelled copy instead. The helper's callback sets keepTop, which
 * the next layout pass turns into a jump to the first row.
 */
package com.callator.cwzx.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.callator.cwzx.view.xrecyclerview.PullLoadHelper;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * 下拉刷新、滑到底加载更多的 ListView，用法同 XRecyclerView。不加头部条目，点击的 position 就是数据的下标。
 */
public class PullRefreshListView extends ListView {

    /**
     * Lets callers depend on this view's type while receiving the same callbacks as XRecyclerView.
     */
    public interface LoadingListener extends XRecyclerView.LoadingListener {
    }

    private final PullLoadHelper pull;
    /**
     * Set by the helper's callback and cleared in layoutChildren.
     */
    private boolean keepTop;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pull = new PullLoadHelper(this, () -> keepTop = true);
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!pull.onTouch(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        // The list sees the gesture end as a cancel, so its own scrolling and pressed state stop
        // while the helper owns the gesture.
        super.dispatchTouchEvent(PullLoadHelper.cancelOf(ev));
        return true;
    }

    /**
     * 下拉留白变了以后，在这次布局里把第一条排到留白下面（padding 要到测量后才生效）。
     */
    @Override
    protected void layoutChildren() {
        if (keepTop) {
            keepTop = false;
            // Calling setSelection(0) before super.layoutChildren() makes this layout place the
            // first row under the new padding.
            setSelection(0);
        }
        super.layoutChildren();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The helper is notified after the list has done its own scroll handling.
        pull.onScrolled();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the helper's drawing appears on top of the rows.
        pull.draw(canvas);
    }
}
