/*
 * Binds four TextViews and one LinearLayout of MineFragment from the given source when
 * constructed. unbind nulls those fields and then its own target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.callator.cwzx.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  public MineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a layout lacking any
    // of these five views fails the whole bind.
    target.mTvMineWaitPay = finder.findRequiredViewAsType(source, R.id.tv_mine_wait_pay, "field 'mTvMineWaitPay'", TextView.class);
    target.mTvMinePayed = finder.findRequiredViewAsType(source, R.id.tv_mine_payed, "field 'mTvMinePayed'", TextView.class);
    target.mTvMineCompleted = finder.findRequiredViewAsType(source, R.id.tv_mine_completed, "field 'mTvMineCompleted'", TextView.class);
    target.mTvMineAllOrder = finder.findRequiredViewAsType(source, R.id.tv_mine_all_order, "field 'mTvMineAllOrder'", TextView.class);
    target.mPjApprovePanel = finder.findRequiredViewAsType(source, R.id.pj_approve_panel, "field 'mPjApprovePanel'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMineWaitPay = null;
    target.mTvMinePayed = null;
    target.mTvMineCompleted = null;
    target.mTvMineAllOrder = null;
    target.mPjApprovePanel = null;

    // Clearing target last makes a repeated unbind hit the null check instead of nulling the
    // fields a second time.
    this.target = null;
  }
}
