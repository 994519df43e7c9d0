package com.callator.cwzx.util.listener;

/**
 * Told when the soft keyboard appears or hides, with its height.
 */
public interface InputWindowListener {
    void show(int softKeyboardHeight);
    void hidden(int softKeyboardHeight);
}
