/*
 * Binds the title, pager and next button of ShuiKongInfoActivity by id. Each view is required, so
 * a missing id fails at bind time. unbind clears the three fields and throws if it is called
 * twice.
 */
package com.callator.cwzx.baiwang.login;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ShuiKongInfoActivity_ViewBinding<T extends ShuiKongInfoActivity> implements Unbinder {
  protected T target;

  public ShuiKongInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.vpShuikongInfo = finder.findRequiredViewAsType(source, R.id.vp_shuikong_info, "field 'vpShuikongInfo'", ViewPager.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.vpShuikongInfo = null;
    target.btnNext = null;

    this.target = null;
  }
}
