/*
 * Wraps a single slice set in a one-element list so the shared chart code can treat it like any
 * other data.
 */
package com.callator.cwzx.view.chars;

import java.util.Collections;
import java.util.List;

/**
 * 饼图的数据：各扇区的文字，及一组扇区
 */
public class PieData extends ChartData<PieDataSet> {
    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
