/*
 * Base view for both charts. On each frame, onDraw lays out the legend along the bottom, stores
 * the remaining rectangle in viewPort.content, lets the subclass drawChart into it, then writes
 * the description just above the legend. With no data, only the no-data text is drawn, centred.
 * Subclasses share the one anti-aliased paint, so each drawing step sets its own color, size and
 * alignment. animatePhase runs phaseY from 0 to 1 and invalidates on every frame.
 */
package com.callator.cwzx.view.chars;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 图表的共同部分：数据、无数据时居中的说明、右下角的描述、下方的图例、是否响应触摸，
 * 及数值从 0 展开的动画
 */
abstract class Chart<D extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    D data;
    final Legend legend = new Legend();
    final ViewPortHandler viewPort = new ViewPortHandler();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once in the constructor; every size given in dp is multiplied by it.
     */
    final float dp;
    boolean touchEnabled = true;
    /** 动画进度 0..1，数值按此比例画出 */
    float phaseY = 1f;
    private String noDataDescription = "";
    private String description = "";
    private ValueAnimator animator;

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setNoDataTextDescription(String text) {
        noDataDescription = text;
    }

    public void setDescription(String text) {
        description = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    void animatePhase(int millis, TimeInterpolator interpolator) {
        // Cancelling the earlier animator keeps two animators from writing phaseY at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        paint.setTypeface(null);
        if (data == null) {
            text(canvas, noDataDescription, (left + right) / 2, (top + bottom) / 2, Paint.Align.CENTER);
            return;
        }
        // The legend is laid out first because its height decides how far down the plot area
        // reaches.
        float legendHeight = legend.layout(canvas, paint, legendLabels(), legendColors(), left, bottom, right - left, dp);
        viewPort.content.set(left, top, right, bottom - legendHeight);
        drawChart(canvas);
        // Reset because subclasses may leave a value typeface set on the shared paint.
        paint.setTypeface(null);
        text(canvas, description, right - 5 * dp, bottom - legendHeight - 5 * dp, Paint.Align.RIGHT);
    }

    private void text(Canvas canvas, String text, float x, float y, Paint.Align align) {
        if (text != null && !text.isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(11 * dp);
            paint.setTextAlign(align);
            canvas.drawText(text, x, y, paint);
        }
    }

    /** 在 viewPort.content 里画数据 */
    abstract void drawChart(Canvas canvas);

    abstract List<String> legendLabels();

    abstract List<Integer> legendColors();
}
