/*
 * Fills an OrderHolder's view fields from a row layout and clears them again on unbind. The
 * constructor keeps the target and uses the Finder to look up each required view by id, cast to
 * the declared type. The quoted field names go into the error raised when a view is absent. unbind
 * nulls every field the constructor set and then drops the target, so a second unbind fails at the
 * guard.
 */
package com.callator.cwzx.activity.other.order.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.callator.cwzx.R;

public class MineOrderAdapter$OrderHolder_ViewBinding<T extends MineOrderAdapter.OrderHolder> implements Unbinder {
  protected T target;

  public MineOrderAdapter$OrderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvOrderCorpname = finder.findRequiredViewAsType(source, R.id.tv_order_corpname, "field 'mTvOrderCorpname'", TextView.class);
    target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvPackagename = finder.findRequiredViewAsType(source, R.id.tv_packagename, "field 'mTvPackagename'", TextView.class);
    target.mLlOrderDetail = finder.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'mLlOrderDetail'", LinearLayout.class);
    target.mTvOrderTotalprice = finder.findRequiredViewAsType(source, R.id.tv_order_totalprice, "field 'mTvOrderTotalprice'", TextView.class);
    target.mContainerToDetail = finder.findRequiredViewAsType(source, R.id.container_to_detail, "field 'mContainerToDetail'", LinearLayout.class);
    // The three button ids are gathered in this order, so mButtons index 0, 1 and 2 are
    // btn_order_one, btn_order_two and btn_order_three, which are the indexes the adapter's state
    // switch relies on.
    target.mButtons = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.btn_order_one, "field 'mButtons'", Button.class), 
        finder.findRequiredViewAsType(source, R.id.btn_order_two, "field 'mButtons'", Button.class), 
        finder.findRequiredViewAsType(source, R.id.btn_order_three, "field 'mButtons'", Button.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderCorpname = null;
    target.mTvOrderState = null;
    target.mTvPackagename = null;
    target.mLlOrderDetail = null;
    target.mTvOrderTotalprice = null;
    target.mContainerToDetail = null;
    target.mButtons = null;

    this.target = null;
  }
}
