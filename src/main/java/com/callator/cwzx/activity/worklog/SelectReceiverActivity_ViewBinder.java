/*
 * Butter Knife entry point: bind builds a SelectReceiverActivity_ViewBinding, which does the
 * lookups, and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectReceiverActivity_ViewBinder implements ViewBinder<SelectReceiverActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectReceiverActivity target, Object source) {
    return new SelectReceiverActivity_ViewBinding<>(target, finder, source);
  }
}
