/*
 * Binder factory whose bind builds an AddComapnyActivity_ViewBinding, which does its five view
 * lookups at once and is returned as the Unbinder.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddComapnyActivity_ViewBinder implements ViewBinder<AddComapnyActivity> {
  @Override public Unbinder bind(Finder finder, AddComapnyActivity target, Object source) {
    return new AddComapnyActivity_ViewBinding<>(target, finder, source);
  }
}
