/*
 * Hands Butter Knife the object that binds and later clears a CompanyNoticeActivity's view fields.
 */
package com.callator.cwzx.activity.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyNoticeActivity_ViewBinder implements ViewBinder<CompanyNoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, final CompanyNoticeActivity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new CompanyNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
