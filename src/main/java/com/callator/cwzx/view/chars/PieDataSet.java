/*
 * A slice set with a gap and a selection-shift distance, both read by PieChart when drawing.
 */
package com.callator.cwzx.view.chars;

import java.util.List;

/**
 * 饼图的扇区：扇区间的空隙（度）、点中时扇区外移的距离（dp）
 */
public class PieDataSet extends DataSet<Entry> {
    float sliceSpace;
    float selectionShift = 12f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float degrees) {
        // The gap is clamped to 0..45 degrees; slices no wider than the gap are not drawn.
        sliceSpace = Math.max(0f, Math.min(45f, degrees));
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setColors(List<Integer> colors) {
        // The given list is stored itself, and the pie legend reuses it as its colors.
        this.colors = colors;
    }
}
