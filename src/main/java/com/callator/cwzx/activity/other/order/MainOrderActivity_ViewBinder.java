/*
 * Creates the ButterKnife binding for MainOrderActivity by returning a new
 * MainOrderActivity_ViewBinding built from target, finder and source.
 */
package com.callator.cwzx.activity.other.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainOrderActivity_ViewBinder implements ViewBinder<MainOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, MainOrderActivity target, Object source) {
        return new MainOrderActivity_ViewBinding<>(target, finder, source);
    }
}
