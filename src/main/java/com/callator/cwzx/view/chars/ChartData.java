/*
 * X labels and data sets for one chart. Each style setter writes the same value into every set
 * currently in the list and keeps nothing itself, so per-set setters can still override it later.
 */
package com.callator.cwzx.view.chars;

import android.graphics.Typeface;

import java.util.List;

/**
 * 图表的全部数据：横轴（或各扇区）的文字和各组数据；数值的格式与文字样式对各组一并设置
 */
abstract class ChartData<T extends DataSet<? extends Entry>> {
    final List<String> xVals;
    final List<T> dataSets;

    /**
     * Both lists are stored as given, not copied.
     */
    ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) {
            set.valueFormatter = formatter;
        }
    }

    /** 字号，单位 dp */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.valueTextSize = size;
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.valueTextColor = color;
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : dataSets) {
            set.valueTypeface = typeface;
        }
    }
}
