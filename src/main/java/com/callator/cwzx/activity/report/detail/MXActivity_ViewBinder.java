/*
 * Butter Knife binder for MXActivity: bind returns an MXActivity_ViewBinding for the target and
 * source as its Unbinder.
 */
package com.callator.cwzx.activity.report.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MXActivity_ViewBinder implements ViewBinder<MXActivity> {
    @Override
    public Unbinder bind(Finder finder, MXActivity target, Object source) {
        return new MXActivity_ViewBinding<>(target, finder, source);
    }
}
