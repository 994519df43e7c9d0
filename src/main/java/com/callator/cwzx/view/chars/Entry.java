/*
 * A value and the index that ties it to an x label or slice label.
 */
package com.callator.cwzx.view.chars;

/**
 * 图表的一个数据点：数值及其在横轴（或饼图各扇区）中的序号
 */
public class Entry {
    final float val;
    final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }
}
