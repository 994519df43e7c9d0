package com.callator.cwzx.view;

/**
 * Called with the new progress value and its maximum each time progress changes.
 */
public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
