/*
 * Butter Knife's binder for AccountSafePage: bind creates the binding object that looks up the
 * page's views and later clears them.
 */
package com.callator.cwzx.activity.other.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSafePage_ViewBinder implements ViewBinder<AccountSafePage> {
  @Override public Unbinder bind(Finder finder, AccountSafePage target, Object source) {
    return new AccountSafePage_ViewBinding<>(target, finder, source);
  }
}
