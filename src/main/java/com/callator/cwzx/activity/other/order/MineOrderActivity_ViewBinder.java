/*
 * Creates the ButterKnife binding for MineOrderActivity by returning a new
 * MineOrderActivity_ViewBinding built from target, finder and source.
 */
package com.callator.cwzx.activity.other.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineOrderActivity_ViewBinder implements ViewBinder<MineOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, MineOrderActivity target, Object source) {
        return new MineOrderActivity_ViewBinding<>(target, finder, source);
    }
}
