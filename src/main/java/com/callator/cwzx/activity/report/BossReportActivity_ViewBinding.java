package com.callator.cwzx.activity.report;

import butterknife.internal.Finder;

/**
 * BossReportActivity binds the views of its ReportTabsActivity base.
 */
public class BossReportActivity_ViewBinding<T extends BossReportActivity> extends ReportTabsActivity_ViewBinding<T> {
  public BossReportActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
