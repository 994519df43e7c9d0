/*
 * Hands Butter Knife the object that binds and later clears a WorkRemindActicity's view fields.
 */
package com.callator.cwzx.activity.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRemindActicity_ViewBinder implements ViewBinder<WorkRemindActicity> {
  @Override
  public Unbinder bind(Finder finder, final WorkRemindActicity target, Object source) {
    // The returned Unbinder holds the target until unbind is called.
    return new WorkRemindActicity_ViewBinding<>(target, finder, source);
  }
}
