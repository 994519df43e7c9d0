/*
 * Looks up the title text, tab layout and view pager in the source and assigns them to the target.
 * Each tab activity's binding extends this class and only forwards its constructor to it. unbind
 * nulls the three fields and refuses a second call.
 */
package com.callator.cwzx.activity.report;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

/**
 * Binds the title and the tabbed pager of a ReportTabsActivity; unbind clears them.
 */
public class ReportTabsActivity_ViewBinding<T extends ReportTabsActivity> implements Unbinder {
  /**
   * Protected so subclass bindings share the one target reference.
   */
  protected T target;

  public ReportTabsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tl_report_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_report, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
