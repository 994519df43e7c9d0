/*
 * One group of bars. setColors replaces the default single color with a new list that color()
 * cycles through entry by entry.
 */
package com.callator.cwzx.view.chars;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图的一组柱子
 */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }
}
