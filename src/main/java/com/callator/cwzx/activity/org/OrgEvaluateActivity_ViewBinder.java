/*
 * Hands Butter Knife the object that binds and later clears an OrgEvaluateActivity's view fields.
 */
package com.callator.cwzx.activity.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgEvaluateActivity_ViewBinder implements ViewBinder<OrgEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrgEvaluateActivity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new OrgEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
