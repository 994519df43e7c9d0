/*
 * Holds pull-to-refresh and load-more state for a scrolling host view and draws its status bars.
 * The host forwards touches to onTouch, scroll callbacks to onScrolled and its canvas to draw. A
 * downward drag at the top grows pull, which becomes extra top padding; on release it either
 * starts a refresh or snaps back. Reaching the bottom after an upward drag starts loading and
 * reserves bottom padding. The completion methods clear these states and re-apply padding.
 */
package com.callator.cwzx.view.xrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.callator.cwzx.R;

/**
 * 下拉刷新、上拉加载的状态和绘制，XRecyclerView 和 PullRefreshListView 共用。
 * 头部和底部不占列表的条目：下拉时列表留出顶部空白，加载时留出底部空白，提示文字画在空白里，
 * 所以适配器的 position 不变。
 */
public class PullLoadHelper {
    private final View host;
    private final Runnable toTop;
    /**
     * Bar height is 50 dp, 150 px at density 3; a pull must reach it to trigger a refresh.
     */
    private final int barHeight;
    private final int padTop, padBottom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    private XRecyclerView.LoadingListener listener;
    private float pull, lastY;
    private boolean refreshing, loading, noMore, upward;

    /**
     * @param toTop 把第一条排到顶部留白之下，列表在顶部时随下拉距离下移
     */
    public PullLoadHelper(View host, Runnable toTop) {
        this.host = host;
        this.toTop = toTop;
        float density = host.getResources().getDisplayMetrics().density;
        barHeight = (int) (50 * density);
        padTop = host.getPaddingTop();
        padBottom = host.getPaddingBottom();
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * density);
    }

    /**
     * 列表的 dispatchTouchEvent 先交给这里；返回 true 表示这次是在下拉，列表本身不处理。
     */
    public boolean onTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                upward = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (listener == null || refreshing) {
                    return false;
                }
                // Once a pull has started, every move changes it, even an upward one; otherwise
                // only a downward move while the host cannot scroll up starts one. Pull grows by
                // half the finger travel, so 100 px of drag gives 50 px. It is clamped at 0, and
                // at 0 the list handles moves again.
                if (pull > 0 || (dy > 0 && !host.canScrollVertically(-1))) {
                    setPull(Math.max(0, pull + dy / 2));
                    return pull > 0;
                }
                // Records the direction of the last move that was not a pull, so onScrolled loads
                // more only after an upward swipe.
                upward = dy < 0;
                if (upward) {
                    onScrolled();
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull <= 0) {
                    return false;
                }
                // Released at or past the bar height, the pull snaps to exactly one bar and
                // refresh starts; shorter pulls spring back to 0. Returning true keeps the release
                // from reaching the list.
                if (pull >= barHeight) {
                    refreshing = true;
                    setPull(barHeight);
                    listener.onRefresh();
                } else {
                    setPull(0);
                }
                return true;
        }
        return false;
    }

    public void setListener(XRecyclerView.LoadingListener listener) {
        this.listener = listener;
    }

    /**
     * 下拉时交给列表本身的 ACTION_CANCEL，让它放下按下和滚动的状态。
     */
    public static MotionEvent cancelOf(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        return cancel;
    }

    /**
     * 向上滑到了底：加载下一页。
     */
    public void onScrolled() {
        if (upward && listener != null && !refreshing && !loading && !noMore && !host.canScrollVertically(1)) {
            loading = true;
            applyPadding();
            listener.onLoadMore();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        noMore = false;
        setPull(0);
    }

    public void loadMoreComplete() {
        loading = false;
        applyPadding();
    }

    public void setNoMore(boolean noMore) {
        loading = false;
        this.noMore = noMore;
        applyPadding();
    }

    private void setPull(float p) {
        // atTop is read before pull changes: when a pull is under way or the host is at its top,
        // toTop keeps the first item just below the enlarged padding.
        boolean atTop = pull > 0 || !host.canScrollVertically(-1);
        pull = p;
        applyPadding();
        if (atTop) {
            toTop.run();
        }
    }

    private void applyPadding() {
        host.setPadding(host.getPaddingLeft(), padTop + (int) pull, host.getPaddingRight(),
                padBottom + (loading || noMore ? barHeight : 0));
        host.invalidate();
    }

    public void draw(Canvas canvas) {
        if (pull > 0) {
            int text = refreshing ? R.string.views_refreshing
                    : pull >= barHeight ? R.string.views_release_to_refresh : R.string.views_pull_to_refresh;
            // The header's centre sits half a bar above the bottom of the pull gap, so at a pull
            // of 60 px with a 150 px bar it lies 15 px above the original top padding and is
            // partly hidden.
            drawBar(canvas, text, padTop + pull - barHeight / 2f, refreshing);
        }
        if (loading || noMore) {
            drawBar(canvas, loading ? R.string.views_loading_more : R.string.views_no_more,
                    host.getHeight() - padBottom - barHeight / 2f, loading);
        }
    }

    private void drawBar(Canvas canvas, int text, float centerY, boolean spinning) {
        String s = host.getContext().getString(text);
        float x = host.getWidth() / 2f;
        canvas.drawText(s, x, centerY + paint.getTextSize() / 3, paint);
        if (spinning) {
            float r = paint.getTextSize() / 2;
            // The spinner circle has a radius of half the text size, and its centre lies three
            // radii left of the text's left edge.
            float cx = x - paint.measureText(s) / 2 - 3 * r;
            arc.set(cx - r, centerY - r, cx + r, centerY + r);
            paint.setStyle(Paint.Style.STROKE);
            // The start angle follows the clock, one full turn every 720 ms, and
            // postInvalidateOnAnimation keeps redrawing while a spinner shows.
            canvas.drawArc(arc, (SystemClock.uptimeMillis() / 2) % 360, 270, false, paint);
            paint.setStyle(Paint.Style.FILL);
            host.postInvalidateOnAnimation();
        }
    }
}
