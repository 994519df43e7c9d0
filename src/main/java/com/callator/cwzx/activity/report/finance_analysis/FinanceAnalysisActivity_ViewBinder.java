/*
 * Butter Knife binder hook: bind returns a new FinanceAnalysisActivity_ViewBinding for the target
 * activity, finder and source, which serves as the Unbinder.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceAnalysisActivity_ViewBinder implements ViewBinder<FinanceAnalysisActivity> {
   public Unbinder bind(Finder finder, FinanceAnalysisActivity target, Object source) {
      return new FinanceAnalysisActivity_ViewBinding<>(target, finder, source);
   }
}
