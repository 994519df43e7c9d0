/*
 * Binds MoneyReportActivity's seven view fields to its layout in the constructor and clears them
 * in unbind, which also drops the target so that a second unbind throws. Each lookup is required:
 * a missing id or a view of another class aborts construction with an exception naming the field.
 */
package com.callator.cwzx.activity.report;

import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class MoneyReportActivity_ViewBinding<T extends MoneyReportActivity> implements Unbinder {
  protected T target;

  public MoneyReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // rightBtn is typed TextView, so the view with id rightBtn only needs to be a TextView or a
    // subclass of it.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.elvMoneyReport = finder.findRequiredViewAsType(source, R.id.elv_money_report, "field 'elvMoneyReport'", ExpandableListView.class);
    // The field names differ from the ids: tvMoneyReportTime uses tv_report_time and
    // tvMoneyReportName uses tv_report_name, the same ids ProfitReportActivity_ViewBinding looks
    // up in its own source.
    target.tvMoneyReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvMoneyReportTime'", TextView.class);
    target.tvMoneyReportName = finder.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvMoneyReportName'", TextView.class);
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlTime'", RelativeLayout.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.elvMoneyReport = null;
    target.tvMoneyReportTime = null;
    target.tvMoneyReportName = null;
    target.rlTime = null;
    target.reportNodataLayout = null;

    this.target = null;
  }
}
