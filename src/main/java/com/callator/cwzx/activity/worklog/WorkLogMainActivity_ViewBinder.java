/*
 * Butter Knife entry point for WorkLogMainActivity: bind builds a WorkLogMainActivity_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogMainActivity_ViewBinder implements ViewBinder<WorkLogMainActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkLogMainActivity target, Object source) {
    return new WorkLogMainActivity_ViewBinding<>(target, finder, source);
  }
}
