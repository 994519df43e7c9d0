/*
 * Butter Knife's binder for EditUserInfoPage: bind returns a binding object that assigns the
 * page's views and can clear them later.
 */
package com.callator.cwzx.activity.other.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditUserInfoPage_ViewBinder implements ViewBinder<EditUserInfoPage> {
  @Override public Unbinder bind(Finder finder, EditUserInfoPage target, Object source) {
    return new EditUserInfoPage_ViewBinding<>(target, finder, source);
  }
}
