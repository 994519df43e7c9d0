/*
 * Holds the plot rectangle that Chart.onDraw sets and subclasses draw into.
 */
package com.callator.cwzx.view.chars;

import android.graphics.RectF;

/**
 * 图表的绘图区（去掉边距、坐标轴文字和图例后的区域），每次绘制时更新
 */
public class ViewPortHandler {
    final RectF content = new RectF();
}
