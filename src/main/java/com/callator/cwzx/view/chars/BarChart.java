/*
 * Draws grouped bars for a BarData. drawChart runs from Chart.onDraw after viewPort.content is
 * set, and first scans every entry to find the value range and pick a tick step. It then reserves
 * room for tick and x labels and draws, inside one canvas save/restore, the background, horizontal
 * grid and ticks, x labels and vertical grid, and finally the bars and their values. Pinch zoom
 * changes only the canvas scale around the last focus point, so layout is recomputed unscaled on
 * every frame. animateY drives phaseY in Chart so bar lengths grow from zero.
 */
package com.callator.cwzx.view.chars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.LinearInterpolator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图：横轴每项一格，各组柱子并排；正值向上、负值向下；纵轴刻度与网格线；
 * 柱端标出数值（柱外或柱内）；可画柱子的阴影和绘图区的底色；两指缩放（pinchZoom 时横纵同比，否则只横向）
 */
public class BarChart extends Chart<BarData> {
    private static final int GRID_COLOR = Color.rgb(229, 229, 229);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground = true;
    private boolean drawValueAboveBar = true;
    /**
     * Pinch scale, kept between 1 and 5 by Zoom, and the point the canvas is scaled around; the
     * focus stays at 0,0 until the first pinch.
     */
    private float zoom = 1f, focusX, focusY;
    private final ScaleGestureDetector scaleDetector;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new Zoom());
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** 柱子从 0 匀速长到全长 */
    public void animateY(int millis) {
        animatePhase(millis, new LinearInterpolator());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled this returns false, so the view does not take the event and the
        // detector never sees it.
        return touchEnabled && scaleDetector.onTouchEvent(event);
    }

    private class Zoom extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale factors multiply, so two pinches of 2x give 4; the product is clamped to 1..5,
            // so zooming out never shrinks the chart below its laid-out size.
            zoom = Math.max(1f, Math.min(5f, zoom * detector.getScaleFactor()));
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            invalidate();
            return true;
        }
    }

    @Override
    void drawChart(Canvas canvas) {
        // The range starts at 0 at both ends, so an all-positive data set gets min 0 and an
        // all-negative one gets max 0, which keeps the zero baseline inside the range.
        float min = 0, max = 0;
        for (BarDataSet set : data.dataSets) {
            for (BarEntry e : set.entries) {
                min = Math.min(min, e.val);
                max = Math.max(max, e.val);
            }
        }
        // An explicit left-axis minimum replaces the computed one even when it is above some
        // values; y() then clamps those bars to the bottom.
        if (axisLeft.axisMinValue != null) {
            min = axisLeft.axisMinValue;
        }
        // Keeps the divisions in niceStep and y() away from zero: with no entries, 0..0 becomes
        // 0..1.
        if (max <= min) {
            max = min + 1;
        }
        // The step is taken before the headroom is added. Example: range 0..47 gives raw 7.83 and
        // magnitude 1; none of 1, 2, 5 reaches it, so the step is 10.
        float step = niceStep((max - min) / 6);
        // Continuing the example, max becomes 51.7, so the tick loop stops at 50.
        max += (max - min) * 0.1f; // 柱端数值的位置

        paint.setTextSize(10 * dp);
        Paint.FontMetrics fm = paint.getFontMetrics();
        DecimalFormat tickFormat = new DecimalFormat("#,##0.##");
        List<String> ticks = new ArrayList<>();
        // The first tick is the smallest multiple of step not below min; for example, min -13 with
        // step 5 gives -10.
        float first = (float) Math.ceil(min / step) * step + 0f; // 不写成 -0
        float tickWidth = 0;
        // Labels are formatted once here and reused when drawing, so the measured widest label
        // matches the drawn text.
        for (float v = first; v <= max; v += step) {
            ticks.add(tickFormat.format(v));
            tickWidth = Math.max(tickWidth, paint.measureText(ticks.get(ticks.size() - 1)));
        }
        // Any position other than BOTTOM, including an unset null, puts the x labels above the
        // plot.
        boolean bottomLabels = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float labelHeight = fm.descent - fm.ascent + 4 * dp;
        RectF area = new RectF(viewPort.content);
        area.left += axisLeft.enabled ? tickWidth + 6 * dp : 0;
        area.right -= axisRight.enabled ? tickWidth + 6 * dp : 0;
        // The top always keeps at least one text height so the top tick label, centred on its grid
        // line, is not cut off; with labels on top, the full label height plus padding is taken.
        area.top += bottomLabels ? fm.descent - fm.ascent : labelHeight;
        area.bottom -= bottomLabels ? labelHeight : 0;
        // A view too small for the axes draws no chart, and Chart.onDraw still adds the
        // description afterwards.
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }

        canvas.save();
        // Vertical scaling applies only with pinchZoom; otherwise the plot stretches horizontally
        // around focusX.
        canvas.scale(zoom, pinchZoom ? zoom : 1f, focusX, focusY);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, paint);
        }
        for (int i = 0; i < ticks.size(); i++) {
            float y = y(first + i * step, min, max, area);
            paint.setColor(GRID_COLOR);
            canvas.drawLine(area.left, y, area.right, y, paint);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            if (axisLeft.enabled) {
                // Subtracting the mean of ascent and descent centres the text vertically on its
                // grid line.
                canvas.drawText(ticks.get(i), area.left - 3 * dp, y - (fm.ascent + fm.descent) / 2, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            if (axisRight.enabled) {
                canvas.drawText(ticks.get(i), area.right + 3 * dp, y - (fm.ascent + fm.descent) / 2, paint);
            }
        }

        int count = data.xVals.size();
        // Each x value gets an equal slot; Math.max keeps an empty label list from dividing by
        // zero.
        float slot = area.width() / Math.max(1, count);
        float widest = 0;
        for (String x : data.xVals) {
            widest = Math.max(widest, paint.measureText(x));
        }
        // A label is drawn every skip-th slot so that the widest label plus spaceBetweenLabels
        // widths of "h" fits. Example: widest 40px, 4 x 6px spacing and a 30px slot give
        // ceil(64/30) = 3, so labels 0, 3, 6 ... are drawn.
        int skip = Math.max(1, (int) Math.ceil((widest + xAxis.spaceBetweenLabels * paint.measureText("h")) / slot));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = area.left + slot * (i + 0.5f);
            if (xAxis.drawGridLines) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(cx, area.top, cx, area.bottom, paint);
            }
            if (i % skip == 0) {
                paint.setColor(Color.GRAY);
                canvas.drawText(data.xVals.get(i), cx, bottomLabels ? area.bottom + 2 * dp - fm.ascent : area.top - 2 * dp - fm.descent, paint);
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);

        // The groups share 80% of a slot, leaving 10% on each side; with 2 sets and a 50px slot,
        // each bar is 20px wide.
        float barWidth = slot * 0.8f / Math.max(1, data.dataSets.size());
        // The baseline is at value 0, or at min when min is above 0, in which case bars grow from
        // the bottom of the plot.
        float zero = y(Math.max(min, 0), min, max, area);
        for (int s = 0; s < data.dataSets.size(); s++) {
            BarDataSet set = data.dataSets.get(s);
            for (int i = 0; i < set.entries.size(); i++) {
                BarEntry e = set.entries.get(i);
                // Position comes from the entry's xIndex, not its list index, so a set may leave
                // slots empty; set s is moved right by s bar widths.
                float left = area.left + slot * (e.xIndex + 0.1f) + barWidth * s;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, area.top, left + barWidth, area.bottom, paint);
                }
                // phaseY scales the value toward 0 while animating, and y() clamps it into
                // min..max so bars stay inside the plot.
                float end = y(e.val * phaseY, min, max, area);
                paint.setColor(set.color(i));
                // min and max order the edges, so a negative bar, whose end lies below the
                // baseline, is drawn downward.
                canvas.drawRect(left, Math.min(zero, end), left + barWidth, Math.max(zero, end), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, s, e, left + barWidth / 2, end);
                }
            }
        }
        canvas.restore();
    }

    /** 正值的数在柱端之上（或柱内顶端），负值的在柱端之下（或柱内底端） */
    private void drawValue(Canvas canvas, BarDataSet set, int index, BarEntry e, float x, float end) {
        paint.setTextSize(set.valueTextSize * dp);
        paint.setTypeface(set.valueTypeface);
        paint.setColor(set.valueTextColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // up is true for a positive value with text above the bar or a negative one with text
        // inside; otherwise the text goes below end. For example, -5 with drawValueAboveBar puts
        // its text under the bar's lower end.
        boolean up = e.val >= 0 == drawValueAboveBar;
        float y = up ? end - 3 * dp - fm.descent : end + 3 * dp - fm.ascent;
        canvas.drawText(set.format(e.val, e, index, viewPort), x, y, paint);
        // The typeface is reset because the shared paint also draws tick labels, x labels and the
        // description.
        paint.setTypeface(null);
    }

    private static float y(float value, float min, float max, RectF area) {
        float v = Math.max(min, Math.min(max, value));
        // Clamps, then maps linearly: with min 0, max 55, value 11 and an area spanning 0..110,
        // the result is 110 - 22 = 88.
        return area.bottom - (v - min) / (max - min) * area.height();
    }

    /** 1、2、5 乘以 10 的整数次幂中不小于 raw 的最小者 */
    private static float niceStep(float raw) {
        // floor(log10) picks the power of ten at or below raw; for example, raw 0.34 gives 0.1,
        // and the loop then returns 0.5.
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        for (int m : new int[]{1, 2, 5}) {
            if (m * magnitude >= raw) {
                return m * magnitude;
            }
        }
        // Reached when raw is above 5 times its magnitude; for example, 7.83 gives 10.
        return 10 * magnitude;
    }

    @Override
    List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (BarDataSet set : data.dataSets) {
            labels.add(set.label);
        }
        return labels;
    }

    @Override
    List<Integer> legendColors() {
        List<Integer> colors = new ArrayList<>();
        for (BarDataSet set : data.dataSets) {
            colors.add(set.color(0));
        }
        return colors;
    }
}
