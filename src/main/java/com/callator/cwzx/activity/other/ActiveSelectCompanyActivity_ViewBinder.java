/*
 * Binder factory: bind creates an ActiveSelectCompanyActivity_ViewBinding for the target, which
 * does the view lookups at once and is returned as the Unbinder.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveSelectCompanyActivity_ViewBinder implements ViewBinder<ActiveSelectCompanyActivity> {
  @Override public Unbinder bind(Finder finder, ActiveSelectCompanyActivity target, Object source) {
    return new ActiveSelectCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
