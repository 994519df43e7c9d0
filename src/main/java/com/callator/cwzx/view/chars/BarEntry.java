/*
 * A bar's value and the x slot it is drawn in.
 */
package com.callator.cwzx.view.chars;

/**
 * 柱状图的一根柱子
 */
public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
