/*
 * Butter Knife entry point for WorkLogCreateActivity: bind constructs the matching ViewBinding,
 * which fills the fields, and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogCreateActivity_ViewBinder implements ViewBinder<WorkLogCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkLogCreateActivity target, Object source) {
    return new WorkLogCreateActivity_ViewBinding<>(target, finder, source);
  }
}
