/*
 * Receives a picked date as text, a message and its DateInfo.
 */
package com.frame.core.base.components.Dialog;

public interface IDateCallBackListener {
    void regestTime(String ymd, String msg, DateInfo data);
}
