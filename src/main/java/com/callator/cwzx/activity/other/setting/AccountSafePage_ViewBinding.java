/*
 * Looks up three required TextViews in the source at construction and stores them on the page,
 * then nulls them in unbind so the page no longer holds those views.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class AccountSafePage_ViewBinding<T extends AccountSafePage> implements Unbinder {
  protected T target;

  public AccountSafePage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.mobileTv = finder.findRequiredViewAsType(source, R.id.userMobileTv, "field 'mobileTv'", TextView.class);
    target.setOrModifyTv = finder.findRequiredViewAsType(source, R.id.setOrModifyTv, "field 'setOrModifyTv'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileTv = null;
    target.setOrModifyTv = null;
    target.titleTv = null;

    this.target = null;
  }
}
