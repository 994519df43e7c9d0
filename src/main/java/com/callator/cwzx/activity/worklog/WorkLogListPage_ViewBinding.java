/*
 * Binds eight WorkLogListPage views by id when constructed. unbind nulls those fields and drops
 * the target, and it throws IllegalStateException if called a second time. No listeners are set
 * here.
 */
package com.callator.cwzx.activity.worklog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.PullRefreshListView;

public class WorkLogListPage_ViewBinding<T extends WorkLogListPage> implements Unbinder {
  protected T target;

  public WorkLogListPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // rightBtn is an ImageView found under R.id.rightImageBtn, not the R.id.rightBtn text view
    // that the other two bindings use.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightBtn'", ImageView.class);
    // The list is the project's PullRefreshListView; the cast fails if the view under
    // worklogListView is another type.
    target.listView = finder.findRequiredViewAsType(source, R.id.worklogListView, "field 'listView'", PullRefreshListView.class);
    target.dayReportTv = finder.findRequiredViewAsType(source, R.id.dayReportTv, "field 'dayReportTv'", TextView.class);
    // dayReportLine and weekReportLine are bound as TextView, so the layout views must be TextView
    // or a subclass.
    target.dayReportLine = finder.findRequiredViewAsType(source, R.id.dayReportLine, "field 'dayReportLine'", TextView.class);
    target.weekReportTv = finder.findRequiredViewAsType(source, R.id.weekReportTv, "field 'weekReportTv'", TextView.class);
    target.weekReportLine = finder.findRequiredViewAsType(source, R.id.weekReportLine, "field 'weekReportLine'", TextView.class);
    target.worklogImage = finder.findRequiredViewAsType(source, R.id.worklog_image, "field 'worklogImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.listView = null;
    target.dayReportTv = null;
    target.dayReportLine = null;
    target.weekReportTv = null;
    target.weekReportLine = null;
    target.worklogImage = null;

    this.target = null;
  }
}
