/*
 * Creates the ButterKnife binding for ApplyBackMoneyActivity by passing target, finder and source
 * to ApplyBackMoneyActivity_ViewBinding, which performs the view lookups.
 */
package com.callator.cwzx.activity.other.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyBackMoneyActivity_ViewBinder implements ViewBinder<ApplyBackMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, ApplyBackMoneyActivity target, Object source) {
        return new ApplyBackMoneyActivity_ViewBinding<>(target, finder, source);
    }
}
