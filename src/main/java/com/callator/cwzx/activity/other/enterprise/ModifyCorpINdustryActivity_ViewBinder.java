/*
 * Butter Knife entry point for ModifyCorpINdustryActivity: bind creates a
 * ModifyCorpINdustryActivity_ViewBinding, which performs the view lookups and is returned as the
 * Unbinder.
 */
package com.callator.cwzx.activity.other.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyCorpINdustryActivity_ViewBinder implements ViewBinder<ModifyCorpINdustryActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyCorpINdustryActivity target, Object source) {
    return new ModifyCorpINdustryActivity_ViewBinding<>(target, finder, source);
  }
}
