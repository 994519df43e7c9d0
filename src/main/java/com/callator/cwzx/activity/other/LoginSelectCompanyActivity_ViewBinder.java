/*
 * Adapts ButterKnife's ViewBinder contract for LoginSelectCompanyActivity by passing finder,
 * target and source to a new LoginSelectCompanyActivity_ViewBinding, whose constructor performs
 * every lookup.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSelectCompanyActivity_ViewBinder implements ViewBinder<LoginSelectCompanyActivity> {
  @Override public Unbinder bind(Finder finder, LoginSelectCompanyActivity target, Object source) {
    return new LoginSelectCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
