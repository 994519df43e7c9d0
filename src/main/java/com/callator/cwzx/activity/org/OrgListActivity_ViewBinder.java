/*
 * Hands Butter Knife the object that binds and later clears an OrgListActivity's view fields.
 */
package com.callator.cwzx.activity.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgListActivity_ViewBinder implements ViewBinder<OrgListActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrgListActivity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new OrgListActivity_ViewBinding<>(target, finder, source);
  }
}
