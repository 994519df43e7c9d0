/*
 * Callbacks for a list that reports an item moved from start to end, and an item click tagged with
 * an int type and its view.
 */
package com.callator.cwzx.view.drag;

import android.view.View;

/**
 * 拖拽移动回调
 */

public interface RecycleCallBack {
    void onMove(int start, int end);
    void itemOnClick(int type,View view);
}
