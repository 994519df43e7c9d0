/*
 * Supplies ButterKnife's binder for MemberInfo. bind returns a new binding that fills eight of the
 * page's view fields.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberInfo_ViewBinder implements ViewBinder<MemberInfo> {
  @Override public Unbinder bind(Finder finder, final MemberInfo target, Object source) {
    return new MemberInfo_ViewBinding<>(target, finder, source);
  }
}
