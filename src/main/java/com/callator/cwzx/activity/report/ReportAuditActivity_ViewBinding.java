/*
 * Binds ReportAuditActivity's title text, right image button, list view and no-data layout from
 * source, and unbind nulls those four fields and then the target. Any missing or mistyped view
 * makes the constructor throw with the quoted field name; a second unbind throws because the
 * target is already null.
 */
package com.callator.cwzx.activity.report;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ReportAuditActivity_ViewBinding<T extends ReportAuditActivity> implements Unbinder {
  protected T target;

  public ReportAuditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // rightImageBtn only has to be an ImageView or a subclass of it, whatever widget the layout
    // declares.
    target.rightImageBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightImageBtn'", ImageView.class);
    target.lvBssh = finder.findRequiredViewAsType(source, R.id.lv_bssh, "field 'lvBssh'", ListView.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightImageBtn = null;
    target.lvBssh = null;
    target.reportNodataLayout = null;

    this.target = null;
  }
}
