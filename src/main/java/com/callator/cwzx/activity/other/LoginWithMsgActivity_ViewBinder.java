/*
 * Adapts ButterKnife's ViewBinder contract for LoginWithMsgActivity by delegating to a new
 * LoginWithMsgActivity_ViewBinding, which performs the lookups.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginWithMsgActivity_ViewBinder implements ViewBinder<LoginWithMsgActivity> {
  @Override public Unbinder bind(Finder finder, LoginWithMsgActivity target, Object source) {
    return new LoginWithMsgActivity_ViewBinding<>(target, finder, source);
  }
}
