/*
 * Butter Knife entry point for ChooseAddressActivity: bind creates a
 * ChooseAddressActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.callator.cwzx.activity.other.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAddressActivity_ViewBinder implements ViewBinder<ChooseAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAddressActivity target, Object source) {
    return new ChooseAddressActivity_ViewBinding<>(target, finder, source);
  }
}
