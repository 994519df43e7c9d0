/*
 * Supplies ButterKnife's bind step for ProfitReportActivity by wrapping target, finder and source
 * in a new ProfitReportActivity_ViewBinding that is returned as the Unbinder.
 */
package com.callator.cwzx.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfitReportActivity_ViewBinder implements ViewBinder<ProfitReportActivity> {
  @Override public Unbinder bind(Finder finder, final ProfitReportActivity target, Object source) {
    return new ProfitReportActivity_ViewBinding<>(target, finder, source);
  }
}
