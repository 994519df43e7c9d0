/*
 * Supplies Butter Knife with a ScanScuessActivity_ViewBinding for a ScanScuessActivity; the
 * binding's constructor does the lookups, and the same object undoes them.
 */
package com.callator.cwzx.activity.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanScuessActivity_ViewBinder implements ViewBinder<ScanScuessActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanScuessActivity target, Object source) {
    return new ScanScuessActivity_ViewBinding<>(target, finder, source);
  }
}
