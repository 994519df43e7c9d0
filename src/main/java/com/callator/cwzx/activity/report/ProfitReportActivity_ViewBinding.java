/*
 * Binds ProfitReportActivity's six view fields to its layout and releases them. The constructor
 * resolves each id through the finder and fails with an exception naming the field if a view is
 * absent or of the wrong class; unbind nulls the same fields and then the target, so calling it
 * twice throws.
 */
package com.callator.cwzx.activity.report;

import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ProfitReportActivity_ViewBinding<T extends ProfitReportActivity> implements Unbinder {
  protected T target;

  public ProfitReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.elvProfitReport = finder.findRequiredViewAsType(source, R.id.elv_profit_report, "field 'elvProfitReport'", ExpandableListView.class);
    target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlTime'", RelativeLayout.class);
    // tvReportName is bound to tv_report_name, the same id the money report binding uses for
    // tvMoneyReportName.
    target.tvReportName = finder.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; this check turns a repeated call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.elvProfitReport = null;
    target.tvReportTime = null;
    target.rlTime = null;
    target.tvReportName = null;
    target.reportNodataLayout = null;

    this.target = null;
  }
}
