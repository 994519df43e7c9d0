/*
 * Adapts ButterKnife's ViewBinder contract for LoginWithAccountActivity by handing finder, target
 * and source to a fresh LoginWithAccountActivity_ViewBinding, which does the lookups and listener
 * wiring.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginWithAccountActivity_ViewBinder implements ViewBinder<LoginWithAccountActivity> {
  @Override public Unbinder bind(Finder finder, LoginWithAccountActivity target, Object source) {
    return new LoginWithAccountActivity_ViewBinding<>(target, finder, source);
  }
}
