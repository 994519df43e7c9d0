/*
 * Callback that turns a value into the text drawn next to it.
 */
package com.callator.cwzx.view.chars;

/**
 * 把数值转成图上显示的文字
 */
public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
