/*
 * Supplies the blue that every new data set starts with as its only color.
 */
package com.callator.cwzx.view.chars;

import android.graphics.Color;

/**
 * 图表的常用颜色
 */
public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
