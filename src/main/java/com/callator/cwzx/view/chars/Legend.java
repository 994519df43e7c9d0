/*
 * Lays out legend items left to right, wrapping to a new row when the next item would pass the
 * width, and returns the total height so Chart can shrink the plot. Positions are computed in a
 * first pass and drawn in a second, with the block aligned to the given bottom.
 */
package com.callator.cwzx.view.chars;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * 图例：图表下方一行行排开的“色块 + 文字”，各项横向间隔 xEntrySpace，行距 yEntrySpace，
 * 离底边 yOffset（均为 dp）
 */
public class Legend {
    private static final float FORM_SIZE = 8f, FORM_TEXT_SPACE = 5f, TEXT_SIZE = 10f;
    boolean enabled = true;
    /**
     * All three are in dp and multiplied by the density passed into layout.
     */
    private float xEntrySpace = 6f, yEntrySpace, yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    /**
     * 从 (left, bottom) 往上、宽 width 的区域里排图例；canvas 为 null 时只量高度。返回占用的高度（含 yOffset）
     */
    float layout(Canvas canvas, Paint paint, List<String> labels, List<Integer> colors,
                 float left, float bottom, float width, float dp) {
        if (!enabled || labels.isEmpty()) {
            return 0;
        }
        paint.setTextSize(TEXT_SIZE * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // A row is as tall as the taller of the text and the color box.
        float lineHeight = Math.max(fm.descent - fm.ascent, FORM_SIZE * dp);
        int lines = 1;
        float x = 0;
        float[] xs = new float[labels.size()];
        int[] row = new int[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            float w = (FORM_SIZE + FORM_TEXT_SPACE) * dp + paint.measureText(labels.get(i));
            // An item wraps only if it is not first on its row, so a single label wider than the
            // whole width stays on its own row and overflows.
            if (x > 0 && x + w > width) {
                lines++;
                x = 0;
            }
            xs[i] = x;
            row[i] = lines - 1;
            // Example: width 200 and items 90 wide with a 6 gap place item one at 0 and item two
            // at 96; item three would end at 282, so it wraps to row 1 at 0.
            x += w + xEntrySpace * dp;
        }
        // Counts the rows and the gaps between them, plus the offset; since top is bottom minus
        // height, the offset ends up below the last row.
        float height = lines * lineHeight + (lines - 1) * yEntrySpace * dp + yOffset * dp;
        if (canvas != null) {
            float top = bottom - height;
            for (int i = 0; i < labels.size(); i++) {
                float y = top + row[i] * (lineHeight + yEntrySpace * dp);
                // Colors repeat in order when there are fewer colors than labels.
                paint.setColor(colors.get(i % colors.size()));
                float formTop = y + (lineHeight - FORM_SIZE * dp) / 2;
                canvas.drawRect(left + xs[i], formTop, left + xs[i] + FORM_SIZE * dp, formTop + FORM_SIZE * dp, paint);
                paint.setColor(0xFF333333);
                // The baseline centres the text vertically within its row.
                canvas.drawText(labels.get(i), left + xs[i] + (FORM_SIZE + FORM_TEXT_SPACE) * dp,
                        y + (lineHeight - fm.descent - fm.ascent) / 2, paint);
            }
        }
        return height;
    }
}
