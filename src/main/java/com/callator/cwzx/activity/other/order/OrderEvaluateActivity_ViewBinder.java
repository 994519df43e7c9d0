/*
 * Creates the ButterKnife binding for OrderEvaluateActivity by returning a new
 * OrderEvaluateActivity_ViewBinding built from target, finder and source.
 */
package com.callator.cwzx.activity.other.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderEvaluateActivity_ViewBinder implements ViewBinder<OrderEvaluateActivity> {
    @Override
    public Unbinder bind(Finder finder, OrderEvaluateActivity target, Object source) {
        return new OrderEvaluateActivity_ViewBinding<>(target, finder, source);
    }
}
