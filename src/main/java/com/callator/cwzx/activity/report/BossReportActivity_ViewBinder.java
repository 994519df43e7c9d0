/*
 * Supplies ButterKnife's bind step for BossReportActivity by wrapping target, finder and source in
 * a new BossReportActivity_ViewBinding that is returned as the Unbinder.
 */
package com.callator.cwzx.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BossReportActivity_ViewBinder implements ViewBinder<BossReportActivity> {
  @Override public Unbinder bind(Finder finder, final BossReportActivity target, Object source) {
    return new BossReportActivity_ViewBinding<>(target, finder, source);
  }
}
