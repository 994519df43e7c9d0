/*
 * ButterKnife binder for PJprogressActivity: bind builds a PJprogressActivity_ViewBinding for the
 * target and source and returns it for later unbind.
 */
package com.callator.cwzx.activity.piaoju.progress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PJprogressActivity_ViewBinder implements ViewBinder<PJprogressActivity> {
  @Override public Unbinder bind(Finder finder, PJprogressActivity target, Object source) {
    return new PJprogressActivity_ViewBinding<>(target, finder, source);
  }
}
