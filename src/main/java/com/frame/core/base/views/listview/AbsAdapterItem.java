/*
 * Describes one adapter cell: its layout resource, one-time setup on the inflated view, and
 * per-item binding of data of type T.
 */
package com.frame.core.base.views.listview;

import android.view.View;

public abstract class AbsAdapterItem<T> {
    public AbsAdapterItem() {
    }

    public int getLayout() {
        return 0;
    }

    public abstract int getItemLayout();

    public abstract void init(View view);

    public abstract void bindData(T item);
}
