/*
 * Draws the first data set as a pie or ring. drawChart fits the circle to the content area minus
 * the selection shift and sweeps each slice by its share of the total times phaseY. drawHole then
 * paints the translucent ring, the hole and the set label, and drawLabels writes values and x
 * labels at each slice's middle angle. The centre and radii stored while drawing are what touch
 * handling reads. A drag turns rotationAngle by the angle swept under the finger; on release, the
 * last step becomes a velocity that decelerate damps by friction each frame, and a short tap
 * toggles a slice's highlight.
 */
package com.callator.cwzx.view.chars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 饼图（环形图）：各扇区按数值占总数的比例，从 rotationAngle 起顺时针排开，扇区间留 sliceSpace 度；
 * 中间的洞（半径为图半径的百分比）可透明，洞外一圈半透明的环；扇区上写各自的文字和数值；
 * 点一下扇区外移 selectionShift 以示选中，再点取消；允许转动时手指拖动可转，松手后按摩擦系数减速
 */
public class PieChart extends Chart<PieData> {
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private boolean holeTransparent;
    private boolean drawCenterText = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private float friction = 0.9f;
    /**
     * xIndex values of the selected entries; drawChart moves matching slices outward.
     */
    private final Set<Integer> highlighted = new HashSet<>();
    private final Path path = new Path();
    private float centerX, centerY, radius, innerRadius;
    /**
     * Drag state: where the finger went down, its angle at the previous event, and the last
     * per-move rotation step in degrees.
     */
    private float downX, downY, touchAngle, velocity;
    /**
     * A single Runnable instance, so removeCallbacks on ACTION_DOWN can cancel a pending fling
     * step.
     */
    private final Runnable fling = this::decelerate;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** 松手后每帧的转速乘以此系数，取 0 到 0.999 */
    public void setDragDecelerationFrictionCoef(float coef) {
        // Kept below 1 so the velocity keeps shrinking and the fling ends.
        friction = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
    }

    /** 洞的半径，占图半径的百分比 */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** 洞外半透明环的外半径，占图半径的百分比；不大于洞时看不到 */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** 扇区上的数值写成占总数的百分数 */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** 洞中写这组扇区的名称 */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** 第一个扇区的起始角度（度，0 为 3 点钟方向，顺时针） */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** 各扇区的角度按 easing 从 0 展开 */
    public void animateY(int millis, Easing.EasingOption easing) {
        animatePhase(millis, easing);
    }

    /** 选中这些数据点的扇区；null 取消全部选中 */
    public void highlightValues(Entry[] entries) {
        highlighted.clear();
        if (entries != null) {
            for (Entry e : entries) {
                // Only the xIndex is kept, so any entry with the same index selects the same
                // slice.
                highlighted.add(e.xIndex);
            }
        }
        invalidate();
    }

    @Override
    void drawChart(Canvas canvas) {
        // Only the first set is drawn; PieData always wraps exactly one.
        PieDataSet set = data.dataSets.get(0);
        RectF area = viewPort.content;
        float shift = set.selectionShift * dp;
        // The shift is taken off the radius so a selected slice, moved outward, still fits in the
        // area.
        radius = Math.min(area.width(), area.height()) / 2 - shift;
        centerX = area.centerX();
        centerY = area.centerY();
        // holeRadius is a percentage: 50 with radius 100 gives an inner radius of 50.
        innerRadius = drawHole ? radius * holeRadius / 100 : 0;
        float total = total(set);
        // A zero total would make every sweep a division by zero, so nothing is drawn.
        if (radius <= 0 || total == 0) {
            return;
        }
        float angle = rotationAngle;
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = set.entries.get(i);
            // Example: values 1 and 3 sweep 90 and 270 degrees at phaseY 1, and 45 and 135 at
            // phaseY 0.5, so the pie grows around from rotationAngle.
            float sweep = e.val / total * 360f * phaseY;
            // Slices no wider than the gap are not drawn, but angle still advances so the later
            // slices keep their places.
            if (sweep > set.sliceSpace) {
                double mid = Math.toRadians(angle + sweep / 2);
                float shiftBy = highlighted.contains(e.xIndex) ? shift : 0;
                // A selected slice is drawn around a centre moved shiftBy along its middle angle.
                float x = centerX + (float) Math.cos(mid) * shiftBy, y = centerY + (float) Math.sin(mid) * shiftBy;
                // Half the gap is taken from each side, so neighbouring slices are sliceSpace
                // degrees apart.
                float start = angle + set.sliceSpace / 2, arc = sweep - set.sliceSpace;
                path.reset();
                path.arcTo(new RectF(x - radius, y - radius, x + radius, y + radius), start, arc);
                if (innerRadius > 0) {
                    // The inner arc runs backward from the end angle, so it joins the outer arc
                    // into one closed band.
                    path.arcTo(new RectF(x - innerRadius, y - innerRadius, x + innerRadius, y + innerRadius), start + arc, -arc);
                } else {
                    // Without a hole, the slice closes at its own centre, forming a wedge.
                    path.lineTo(x, y);
                }
                path.close();
                paint.setColor(set.color(i));
                canvas.drawPath(path, paint);
            }
            angle += sweep;
        }
        drawHole(canvas, set);
        drawLabels(canvas, set, total);
    }

    private void drawHole(Canvas canvas, PieDataSet set) {
        if (!drawHole) {
            return;
        }
        // The ring's outer radius is a percentage of the radius; the ring is painted only when it
        // reaches beyond the hole.
        float ring = radius * transparentCircleRadius / 100;
        if (ring > innerRadius) {
            path.reset();
            // Even-odd filling leaves the inner circle empty, so only the band between ring and
            // hole is painted; WINDING is restored afterwards because the same path is reused for
            // slices.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(centerX, centerY, ring, Path.Direction.CW);
            path.addCircle(centerX, centerY, innerRadius, Path.Direction.CW);
            paint.setColor(transparentCircleColor);
            // setAlpha after setColor replaces the color's own alpha with transparentCircleAlpha.
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawPath(path, paint);
            path.setFillType(Path.FillType.WINDING);
        }
        // Paints the hole white; when it is set transparent, whatever is behind the view shows
        // through.
        if (!holeTransparent) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, innerRadius, paint);
        }
        if (drawCenterText && set.label != null && !set.label.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            // Offsetting by the mean of ascent and descent centres the label vertically on the
            // centre.
            canvas.drawText(set.label, centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /** 扇区中间写数值（在上）和文字（在下） */
    private void drawLabels(Canvas canvas, PieDataSet set, float total) {
        paint.setTextSize(set.valueTextSize * dp);
        paint.setTypeface(set.valueTypeface);
        paint.setColor(set.valueTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // The text sits in the middle of the band for a ring, or at 60% of the radius for a full
        // pie.
        float labelRadius = innerRadius > 0 ? (radius + innerRadius) / 2 : radius * 0.6f;
        float angle = rotationAngle;
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = set.entries.get(i);
            // Sweeps are recomputed the same way as in drawChart so the labels follow the animated
            // slices; they use the unshifted centre.
            float sweep = e.val / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = centerX + (float) Math.cos(mid) * labelRadius;
            float y = centerY + (float) Math.sin(mid) * labelRadius - (fm.ascent + fm.descent) / 2;
            // A slice gets x-label text only when an x label exists at its list position.
            boolean value = set.isDrawValuesEnabled(), label = drawSliceText && i < data.xVals.size();
            if (value) {
                // Example: value 25 of a total of 200 gives 12.5 in percent mode, which
                // PercentFormatter shows as "12.5 %".
                float v = usePercentValues ? e.val / total * 100 : e.val;
                // When both texts are shown, the value moves up half a line and the label down
                // half a line, centring the pair.
                canvas.drawText(set.format(v, e, 0, viewPort), x, label ? y - lineHeight / 2 : y, paint);
            }
            if (label) {
                canvas.drawText(data.xVals.get(i), x, value ? y + lineHeight / 2 : y, paint);
            }
            angle += sweep;
        }
        paint.setTypeface(null);
    }

    private static float total(PieDataSet set) {
        float total = 0;
        for (Entry e : set.entries) {
            total += e.val;
        }
        return total;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without data lets the event pass on.
        if (!touchEnabled || data == null) {
            return false;
        }
        // The finger's angle, 0..360, around the centre from the last draw.
        float angle = angleAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling.
                removeCallbacks(fling);
                downX = event.getX();
                downY = event.getY();
                touchAngle = angle;
                velocity = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    // Wraps the difference into -180..180 so that crossing the 0/360 line counts
                    // as a small step: 350 to 10 gives 20, not -340.
                    velocity = ((angle - touchAngle) % 360 + 540) % 360 - 180;
                    rotationAngle += velocity;
                    touchAngle = angle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Movement under 8dp counts as a tap; a longer movement, with rotation enabled,
                // starts a fling using the last move's step.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < 8 * dp) {
                    tap(event.getX(), event.getY(), angle);
                } else if (rotationEnabled) {
                    postOnAnimation(fling);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void decelerate() {
        // Example: velocity 10 with friction 0.9 goes 9, 8.1 and so on, and stops being reposted
        // once its size is 0.1 or less.
        velocity *= friction;
        rotationAngle += velocity;
        invalidate();
        if (Math.abs(velocity) > 0.1f) {
            postOnAnimation(fling);
        }
    }

    /** 点中环上的扇区则选中它，已选中的取消 */
    private void tap(float x, float y, float angle) {
        double distance = Math.hypot(x - centerX, y - centerY);
        // Taps in the hole or outside the circle are ignored; slices moved outward are hit-tested
        // at their unshifted place.
        if (distance < innerRadius || distance > radius) {
            return;
        }
        PieDataSet set = data.dataSets.get(0);
        // offset is the tap angle measured from the first slice's start and normalised to 0..360;
        // full sweeps are used, without phaseY or slice gaps.
        float total = total(set), offset = ((angle - rotationAngle) % 360 + 360) % 360, start = 0;
        for (Entry e : set.entries) {
            start += e.val / total * 360f;
            if (offset < start) {
                // Tapping a selected slice clears every selection; tapping another slice replaces
                // the selection, so at most one slice stays selected after a tap.
                highlightValues(highlighted.contains(e.xIndex) ? null : new Entry[]{e});
                return;
            }
        }
    }

    private float angleAt(float x, float y) {
        // Because screen y grows downward, atan2 gives clockwise degrees from 3 o'clock, the same
        // convention the arcs use.
        return (float) ((Math.toDegrees(Math.atan2(y - centerY, x - centerX)) + 360) % 360);
    }

    @Override
    List<String> legendLabels() {
        // One legend item per x label, colored by the slice colors in order.
        return data.xVals;
    }

    @Override
    List<Integer> legendColors() {
        return data.dataSets.get(0).colors;
    }
}
