/*
 * Supplies ButterKnife's bind step for ReportAuditActivity by wrapping target, finder and source
 * in a new ReportAuditActivity_ViewBinding that is returned as the Unbinder.
 */
package com.callator.cwzx.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportAuditActivity_ViewBinder implements ViewBinder<ReportAuditActivity> {
  @Override public Unbinder bind(Finder finder, final ReportAuditActivity target, Object source) {
    return new ReportAuditActivity_ViewBinding<>(target, finder, source);
  }
}
