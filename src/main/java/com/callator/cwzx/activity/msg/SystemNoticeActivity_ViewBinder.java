/*
 * Hands Butter Knife the object that binds and later clears a SystemNoticeActivity's view fields.
 */
package com.callator.cwzx.activity.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemNoticeActivity_ViewBinder implements ViewBinder<SystemNoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, final SystemNoticeActivity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new SystemNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
