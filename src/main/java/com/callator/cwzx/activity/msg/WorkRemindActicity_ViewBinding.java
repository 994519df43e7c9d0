/*
 * Looks up six views of a WorkRemindActicity in the given source and stores them in its fields.
 * The lookups happen in the constructor, so a missing view fails the whole bind. Unbind nulls the
 * same six fields and releases the target, and it works only once.
 */
package com.callator.cwzx.activity.msg;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class WorkRemindActicity_ViewBinding<T extends WorkRemindActicity> implements Unbinder {
  /**
   * This is null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  public WorkRemindActicity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is not of the given class.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    target.lvWorkRemind = finder.findRequiredViewAsType(source, R.id.lv_msg_work_remind, "field 'lvWorkRemind'", ListView.class);
    // This is fetched with no class check, so the field receives a plain View.
    target.viewGrayBg = finder.findRequiredView(source, R.id.view_gray_bg, "field 'viewGrayBg'");
    target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_msg_work_remind_nodata, "field 'llNoData'", LinearLayout.class);
    target.titleIv = finder.findRequiredViewAsType(source, R.id.titleIv, "field 'titleIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rlTitleBar = null;
    target.lvWorkRemind = null;
    target.viewGrayBg = null;
    target.llNoData = null;
    target.titleIv = null;

    this.target = null;
  }
}
