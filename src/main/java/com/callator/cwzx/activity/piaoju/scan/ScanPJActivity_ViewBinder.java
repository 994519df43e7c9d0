/*
 * Creates the ScanPJActivity_ViewBinding for a ScanPJActivity, so Butter Knife can bind its views
 * and later undo that through the returned Unbinder.
 */
package com.callator.cwzx.activity.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanPJActivity_ViewBinder implements ViewBinder<ScanPJActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanPJActivity target, Object source) {
    return new ScanPJActivity_ViewBinding<>(target, finder, source);
  }
}
