/*
 * Hooks that an item holder implements so it is told when a drag selects it (onSelect) and when
 * that selection is cleared (onClear).
 */
package com.callator.cwzx.view.drag;

public interface DragHolderCallBack {
    void onSelect();//拖拽选中回调（记得在不能拖拽的地方加不执行方法）
    void onClear();
}
