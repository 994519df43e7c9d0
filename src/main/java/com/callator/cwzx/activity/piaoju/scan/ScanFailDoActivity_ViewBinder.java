/*
 * Hands Butter Knife a way to bind a ScanFailDoActivity: bind builds the binding object, which
 * does the view lookups and later undoes them.
 */
package com.callator.cwzx.activity.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanFailDoActivity_ViewBinder implements ViewBinder<ScanFailDoActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanFailDoActivity target, Object source) {
    return new ScanFailDoActivity_ViewBinding<>(target, finder, source);
  }
}
