/*
 * Butter Knife binder for ZCFZ_Activity: bind hands the target, finder and source to a new
 * ZCFZ_Activity_ViewBinding, returned as the Unbinder.
 */
package com.callator.cwzx.activity.report.zcfz;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZCFZ_Activity_ViewBinder implements ViewBinder<ZCFZ_Activity> {
    public Unbinder bind(Finder finder, ZCFZ_Activity target, Object source) {
        return new ZCFZ_Activity_ViewBinding<>(target, finder, source);
    }
}
