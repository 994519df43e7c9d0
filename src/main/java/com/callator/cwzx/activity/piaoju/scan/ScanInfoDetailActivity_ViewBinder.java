/*
 * Lets Butter Knife bind a ScanInfoDetailActivity by building a
 * ScanInfoDetailActivity_ViewBinding, which does the view lookups in its constructor and serves as
 * the returned Unbinder.
 */
package com.callator.cwzx.activity.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanInfoDetailActivity_ViewBinder implements ViewBinder<ScanInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanInfoDetailActivity target, Object source) {
    return new ScanInfoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
