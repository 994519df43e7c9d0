/*
 * Looks up five views of a SystemNoticeActivity in the given source and stores them in its fields.
 * Unbind nulls the same fields and releases the target, and it may be called only once.
 */
package com.callator.cwzx.activity.msg;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class SystemNoticeActivity_ViewBinding<T extends SystemNoticeActivity> implements Unbinder {
  /**
   * This is null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  public SystemNoticeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another class, and the quoted field
    // name appears in that error.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.lvSystemNotice = finder.findRequiredViewAsType(source, R.id.lv_msg_system_notice, "field 'lvSystemNotice'", ListView.class);
    target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_msg_system_notice_nodata, "field 'llNoData'", LinearLayout.class);
    target.rlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    // This is fetched with no class check, so only the View type is guaranteed.
    target.viewGrayBg = finder.findRequiredView(source, R.id.view_gray_bg, "field 'viewGrayBg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.lvSystemNotice = null;
    target.llNoData = null;
    target.rlTitleBar = null;
    target.viewGrayBg = null;

    this.target = null;
  }
}
