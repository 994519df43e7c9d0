/*
 * Butter Knife entry point for EnterpriseActivity: bind returns a new
 * EnterpriseActivity_ViewBinding as the Unbinder for that activity.
 */
package com.callator.cwzx.activity.other.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseActivity_ViewBinder implements ViewBinder<EnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseActivity target, Object source) {
    return new EnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
