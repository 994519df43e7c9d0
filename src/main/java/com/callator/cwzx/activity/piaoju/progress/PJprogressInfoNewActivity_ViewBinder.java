/*
 * ButterKnife binder for PJprogressInfoNewActivity: bind builds a
 * PJprogressInfoNewActivity_ViewBinding over the target and source and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.piaoju.progress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PJprogressInfoNewActivity_ViewBinder implements ViewBinder<PJprogressInfoNewActivity> {
  @Override public Unbinder bind(Finder finder, PJprogressInfoNewActivity target, Object source) {
    return new PJprogressInfoNewActivity_ViewBinding<>(target, finder, source);
  }
}
