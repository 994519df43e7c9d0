/*
 * Butter Knife entry point for ModifyCorpTypeActivity: bind creates a
 * ModifyCorpTypeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.other.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyCorpTypeActivity_ViewBinder implements ViewBinder<ModifyCorpTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyCorpTypeActivity target, Object source) {
    return new ModifyCorpTypeActivity_ViewBinding<>(target, finder, source);
  }
}
