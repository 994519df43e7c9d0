/*
 * ButterKnife binder for PJprogressInfoActivity: bind builds a PJprogressInfoActivity_ViewBinding
 * over the target and source and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.piaoju.progress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PJprogressInfoActivity_ViewBinder implements ViewBinder<PJprogressInfoActivity> {
  @Override public Unbinder bind(Finder finder, PJprogressInfoActivity target, Object source) {
    return new PJprogressInfoActivity_ViewBinding<>(target, finder, source);
  }
}
