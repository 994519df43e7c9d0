/*
 * Formats with grouping and exactly one decimal and ignores the entry and other arguments; for
 * example, 1234.56 becomes "1,234.6 %".
 */
package com.callator.cwzx.view.chars;

import java.text.DecimalFormat;

/**
 * 百分比：一位小数加 " %"
 */
public class PercentFormatter implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + " %";
    }
}
