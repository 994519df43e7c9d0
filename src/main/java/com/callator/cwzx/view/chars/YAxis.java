/*
 * Settings for one side's axis. BarChart reads the minimum only from the left axis, and a null
 * minimum lets the data decide.
 */
package com.callator.cwzx.view.chars;

/**
 * 柱状图的纵轴（左或右）：刻度文字与横向网格线；未设最小值时从 0 与最小数值中较小者起
 */
public class YAxis {
    boolean enabled = true;
    Float axisMinValue;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
