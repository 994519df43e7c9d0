/*
 * Looks up views of an OrderInfoActivity by resource id and stores them in its fields, then clears
 * those fields again on unbind. The constructor does every lookup, so the fields are usable as
 * soon as it returns. unbind nulls the same fields so the activity no longer holds view
 * references. It may run only once, since a second call throws.
 */
package com.callator.cwzx.activity.other.order;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.callator.cwzx.R;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType fails with an exception quoting the field description if the id is
   * absent from source or the view is not of the given class, so a layout missing any of these ids
   * breaks construction.
   */
  public OrderInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.yewuStateTv = finder.findRequiredViewAsType(source, R.id.yewu_state_tv, "field 'yewuStateTv'", TextView.class);
    target.orderInfoYewuStateTopLayout = finder.findRequiredViewAsType(source, R.id.orderinfo_yewustate_toplayout, "field 'orderInfoYewuStateTopLayout'", LinearLayout.class);
    target.kjgsNameTv = finder.findRequiredViewAsType(source, R.id.kjgs_name_tv, "field 'kjgsNameTv'", TextView.class);
    target.yewuIncludeLayout = finder.findRequiredViewAsType(source, R.id.yewu_include_layout, "field 'yewuIncludeLayout'", LinearLayout.class);
    target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.lxkfTv = finder.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkfTv'", TextView.class);
    target.dhlxTv = finder.findRequiredViewAsType(source, R.id.dhlx_tv, "field 'dhlxTv'", TextView.class);
    target.orderTimetv = finder.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimetv'", TextView.class);
    target.orderNumbertv = finder.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderNumbertv'", TextView.class);
    target.noNetLayout = finder.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", RelativeLayout.class);
    target.noDataLayout = finder.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.dataShowLayout = finder.findRequiredViewAsType(source, R.id.dataShowLayout, "field 'dataShowLayout'", LinearLayout.class);
    target.bottomBtnLayout = finder.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'", LinearLayout.class);
    // Field names and ids do not match one to one here: btn1 takes left_btn1 and btn3 takes
    // right_btn3, so any layout id rename must keep this mapping.
    target.btn1 = finder.findRequiredViewAsType(source, R.id.left_btn1, "field 'btn1'", TextView.class);
    target.btn2 = finder.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = finder.findRequiredViewAsType(source, R.id.right_btn3, "field 'btn3'", TextView.class);
    // Collects three views into one list field in the order orderinfo_tv1, orderinfo_tv2,
    // orderinfo_tv3, so index 0 is tv1; all three share one description in lookup errors.
    target.orderTVlist = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.orderinfo_tv1, "field 'orderTVlist'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.orderinfo_tv2, "field 'orderTVlist'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.orderinfo_tv3, "field 'orderTVlist'", TextView.class));
  }

  @Override
  public void unbind() {
    // Reads the field once so that the guard and the clearing below act on the same value.
    T target = this.target;
    // A binding that was already released refuses to release again rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.yewuStateTv = null;
    target.orderInfoYewuStateTopLayout = null;
    target.kjgsNameTv = null;
    target.yewuIncludeLayout = null;
    target.payMoneyTv = null;
    target.lxkfTv = null;
    target.dhlxTv = null;
    target.orderTimetv = null;
    target.orderNumbertv = null;
    target.noNetLayout = null;
    target.noDataLayout = null;
    target.dataShowLayout = null;
    target.bottomBtnLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.orderTVlist = null;

    // Clearing target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
