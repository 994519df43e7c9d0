/*
 * Callback for dragging RecyclerView items: called at drag start, on each move with source and
 * target positions, and at drag end.
 */
package com.frame.core.base.components.recycler.callback;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
