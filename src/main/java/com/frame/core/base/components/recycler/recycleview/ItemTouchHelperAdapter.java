/*
 * Receives a drag move between two positions and a swipe dismissal by position.
 */
package com.frame.core.base.components.recycler.recycleview;

public interface ItemTouchHelperAdapter {

        /**拖拽交换位置*/
        void onItemMove(int fromPosition, int toPosition);
        /**侧滑删除*/
        void onItemDismiss(int position);
}
