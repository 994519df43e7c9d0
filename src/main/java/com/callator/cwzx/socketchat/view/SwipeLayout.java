/*
 * Lets a row be dragged left to reveal a view underneath. A ViewDragHelper captures only the front
 * child, keeps its left edge between minus the back child's width and zero, and on release settles
 * it fully open or closed. Touch events are routed through the helper, and computeScroll keeps the
 * settle animation running frame by frame. status holds either the last position reported by the
 * helper or the target of the latest slide. Children are picked up in onFinishInflate, so the
 * layout must be inflated with the back view as child 0 and the front view as child 1.
 */
package com.callator.cwzx.socketchat.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可左滑的条目：第一个子 View 在下层（删除按钮，靠右），第二个在上层（内容），向左滑开露出删除
 */
public class SwipeLayout extends FrameLayout implements SwipeLayoutInterface {
    public enum Status {
        Open, Close, Swiping
    }

    private final ViewDragHelper dragHelper;
    private View backView;
    private View frontView;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backView = getChildAt(0);
        frontView = getChildAt(1);
    }

    /**
     * The drag distance equals the back view's width, so the row opens just far enough to show it;
     * with a zero-width back view nothing can move.
     */
    private int range() {
        return backView.getWidth();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == frontView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return range();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the left edge in [-range, 0]: with a range of 120, a drag to -200 stops at
            // -120 and a drag to 30 stops at 0.
            return Math.max(-range(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            status = left == 0 ? Status.Close : left == -range() ? Status.Open : Status.Swiping;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling opens and a rightward one closes; with no horizontal speed the row
            // opens only past half the range, e.g. left -70 with range 120 is beyond -60, so it
            // opens.
            if (xvel < 0 || xvel == 0 && frontView.getLeft() < -range() / 2) {
                open();
            } else {
                close();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag has started; until then, touches go on to the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true so the layout keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void slideTo(int left, Status end) {
        if (dragHelper.smoothSlideViewTo(frontView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Set to the target at once; while the helper settles the view, onViewPositionChanged
        // rewrites it with each new position.
        status = end;
    }

    @Override
    public void open() {
        slideTo(-range(), Status.Open);
    }

    @Override
    public void close() {
        slideTo(0, Status.Close);
    }

    @Override
    public Status getCurrentStatus() {
        return status;
    }
}
