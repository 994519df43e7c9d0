/*
 * Only forwards its constructor, so ZCFZ_Activity is bound just like ReportTabsActivity, with the
 * title, tabs and pager.
 */
package com.callator.cwzx.activity.report.zcfz;

import com.callator.cwzx.activity.report.ReportTabsActivity_ViewBinding;

import butterknife.internal.Finder;

/**
 * ZCFZ_Activity binds the views of its ReportTabsActivity base.
 */
public class ZCFZ_Activity_ViewBinding<T extends ZCFZ_Activity> extends ReportTabsActivity_ViewBinding<T> {
  public ZCFZ_Activity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
