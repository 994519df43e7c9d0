/*
 * Supplies ButterKnife's bind step for MoneyReportActivity by wrapping target, finder and source
 * in a new MoneyReportActivity_ViewBinding that is returned as the Unbinder.
 */
package com.callator.cwzx.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyReportActivity_ViewBinder implements ViewBinder<MoneyReportActivity> {
  @Override public Unbinder bind(Finder finder, final MoneyReportActivity target, Object source) {
    return new MoneyReportActivity_ViewBinding<>(target, finder, source);
  }
}
