/*
 * Creates the ButterKnife binding for OrderInfoActivity by returning a new
 * OrderInfoActivity_ViewBinding built from target, finder and source.
 */
package com.callator.cwzx.activity.other.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInfoActivity_ViewBinder implements ViewBinder<OrderInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, OrderInfoActivity target, Object source) {
        return new OrderInfoActivity_ViewBinding<>(target, finder, source);
    }
}
