/*
 * Butter Knife entry point for ModifyEnterpriseActivity: bind returns a new
 * ModifyEnterpriseActivity_ViewBinding as the Unbinder for that activity.
 */
package com.callator.cwzx.activity.other.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyEnterpriseActivity_ViewBinder implements ViewBinder<ModifyEnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyEnterpriseActivity target, Object source) {
    return new ModifyEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
