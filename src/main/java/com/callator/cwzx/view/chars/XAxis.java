/*
 * Bar chart x-axis settings. position stays null unless set, and BarChart treats anything but
 * BOTTOM as labels on top.
 */
package com.callator.cwzx.view.chars;

/**
 * 柱状图的横轴：各项文字画在图的上方（默认）或下方；文字间至少留 spaceBetweenLabels 个字符宽，
 * 放不下时隔项显示；每项一条竖向网格线
 */
public class XAxis {
    public enum XAxisPosition {
        BOTTOM
    }

    XAxisPosition position;
    /**
     * Counted in widths of the letter "h" when BarChart decides how many labels to skip.
     */
    int spaceBetweenLabels = 4;
    boolean drawGridLines = true;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
