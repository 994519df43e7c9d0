/*
 * Looks up the notice list screen's views by id and assigns them to the NoticeMsgActivity fields,
 * and clears them again on unbind. The constructor must run after the layout exists, and unbind
 * may be called only once per binding.
 */
package com.callator.cwzx.socketchat;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.PullRefreshListView;

public class NoticeMsgActivity_ViewBinding<T extends NoticeMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Butter Knife's findRequired lookups throw IllegalStateException naming the field when a view
   * id is absent, so a layout without any of these five views fails here. viewGrayBg is bound as a
   * plain View with no cast.
   */
  public NoticeMsgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    target.lvMsg = finder.findRequiredViewAsType(source, R.id.lv_msg_system_notice, "field 'lvMsg'", PullRefreshListView.class);
    target.viewGrayBg = finder.findRequiredView(source, R.id.view_gray_bg, "field 'viewGrayBg'");
    target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_msg_notice_nodata, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rlTitleBar = null;
    target.lvMsg = null;
    target.viewGrayBg = null;
    target.llNoData = null;

    // Dropping the target reference lets the activity be collected even while this binding object
    // is still held.
    this.target = null;
  }
}
