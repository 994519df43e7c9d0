/*
 * Entries plus how to draw them. color(i) cycles the color list by index, and format turns a value
 * into text through the set's formatter, or with two decimals when none is set. The style fields
 * are package-visible so ChartData can set them across all sets.
 */
package com.callator.cwzx.view.chars;

import android.graphics.Color;
import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 一组数据点及其画法：各点的颜色（依次循环取用）、是否在图上标出数值、数值的格式、字号、颜色和字体
 */
public abstract class DataSet<T extends Entry> {
    final List<T> entries;
    final String label;
    List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    ValueFormatter valueFormatter;
    float valueTextSize = 10f;
    int valueTextColor = Color.BLACK;
    Typeface valueTypeface;

    DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        // A default color, so color() has something to cycle before setColors is called.
        colors.add(ColorTemplate.getHoloBlue());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    int color(int index) {
        // For example, with three colors, index 4 uses the color at position 1.
        return colors.get(index % colors.size());
    }

    /** 未设格式时保留两位小数 */
    String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPort) {
        if (valueFormatter == null) {
            return new DecimalFormat("0.00").format(value);
        }
        return valueFormatter.getFormattedValue(value, entry, dataSetIndex, viewPort);
    }
}
