/*
 * Butter Knife's binder for FunctionShowActivity: bind creates the binding object that assigns the
 * activity's title and version views.
 */
package com.callator.cwzx.activity.other.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FunctionShowActivity_ViewBinder implements ViewBinder<FunctionShowActivity> {
  @Override public Unbinder bind(Finder finder, FunctionShowActivity target, Object source) {
    return new FunctionShowActivity_ViewBinding<>(target, finder, source);
  }
}
