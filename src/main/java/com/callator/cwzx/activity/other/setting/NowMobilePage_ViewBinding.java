/*
 * Binds the mobile number TextView and routes clicks on the change button to the page's
 * chageMobile method. The button is kept so unbind can remove that listener.
 */
package com.callator.cwzx.activity.other.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class NowMobilePage_ViewBinding<T extends NowMobilePage> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View chageMobileBtnView;

  public NowMobilePage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mobileNumTv = finder.findRequiredViewAsType(source, R.id.mobileNumTv, "field 'mobileNumTv'", TextView.class);
    View chageMobileBtnView = finder.findRequiredView(source, R.id.chageMobileBtn, "method 'chageMobile'");
    this.chageMobileBtnView = chageMobileBtnView;
    // DebouncingOnClickListener ignores further clicks until the main thread posts a re-enable, so
    // a fast double tap calls chageMobile once.
    chageMobileBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chageMobile();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileNumTv = null;

    this.chageMobileBtnView.setOnClickListener(null);
    this.chageMobileBtnView = null;

    this.target = null;
  }
}
