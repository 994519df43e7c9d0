/*
 * Adapts ButterKnife's ViewBinder contract for PjApproveActivity by delegating to a new
 * PjApproveActivity_ViewBinding.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PjApproveActivity_ViewBinder implements ViewBinder<PjApproveActivity> {
  @Override public Unbinder bind(Finder finder, PjApproveActivity target, Object source) {
    return new PjApproveActivity_ViewBinding<>(target, finder, source);
  }
}
