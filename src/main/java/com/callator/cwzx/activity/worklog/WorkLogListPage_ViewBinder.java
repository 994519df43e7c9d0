/*
 * Butter Knife entry point: bind builds a WorkLogListPage_ViewBinding, which fills the page's
 * fields, and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogListPage_ViewBinder implements ViewBinder<WorkLogListPage> {
  @Override
  public Unbinder bind(Finder finder, WorkLogListPage target, Object source) {
    return new WorkLogListPage_ViewBinding<>(target, finder, source);
  }
}
