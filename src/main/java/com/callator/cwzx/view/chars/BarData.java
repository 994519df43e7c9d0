/*
 * X labels and any number of bar sets, passed straight to ChartData.
 */
package com.callator.cwzx.view.chars;

import java.util.List;

/**
 * 柱状图的数据：横轴各项的文字，及各组柱子
 */
public class BarData extends ChartData<BarDataSet> {
    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
