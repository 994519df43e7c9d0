/*
 * Adds nothing of its own; the constructor forwards to the ReportTabsActivity binding, which binds
 * the title, tabs and pager.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import com.callator.cwzx.activity.report.ReportTabsActivity_ViewBinding;

import butterknife.internal.Finder;

/**
 * FinanceAnalysisActivity binds the views of its ReportTabsActivity base.
 */
public class FinanceAnalysisActivity_ViewBinding<T extends FinanceAnalysisActivity> extends ReportTabsActivity_ViewBinding<T> {
  public FinanceAnalysisActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
