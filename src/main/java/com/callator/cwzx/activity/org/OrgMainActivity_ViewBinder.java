/*
 * Hands Butter Knife the object that binds and later clears an OrgMainActivity's view fields.
 */
package com.callator.cwzx.activity.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgMainActivity_ViewBinder implements ViewBinder<OrgMainActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrgMainActivity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new OrgMainActivity_ViewBinding<>(target, finder, source);
  }
}
