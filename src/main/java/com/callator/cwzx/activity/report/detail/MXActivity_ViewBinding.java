/*
 * Forwards to the ReportTabsActivity binding, so MXActivity gets the base title, tab and pager
 * fields and nothing more.
 */
package com.callator.cwzx.activity.report.detail;

import com.callator.cwzx.activity.report.ReportTabsActivity_ViewBinding;

import butterknife.internal.Finder;

/**
 * MXActivity binds the views of its ReportTabsActivity base.
 */
public class MXActivity_ViewBinding<T extends MXActivity> extends ReportTabsActivity_ViewBinding<T> {
  public MXActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
