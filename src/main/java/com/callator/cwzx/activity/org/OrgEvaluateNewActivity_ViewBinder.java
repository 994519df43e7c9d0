/*
 * Hands Butter Knife the object that binds and later clears an OrgEvaluateNewActivity's view
 * fields.
 */
package com.callator.cwzx.activity.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgEvaluateNewActivity_ViewBinder implements ViewBinder<OrgEvaluateNewActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrgEvaluateNewActivity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new OrgEvaluateNewActivity_ViewBinding<>(target, finder, source);
  }
}
