/*
 * Finds the two action buttons shown after registration and stores them in the activity's fields;
 * no listeners are attached here. Unbind nulls both fields and the target, and a second call
 * throws IllegalStateException.
 */
package com.callator.cwzx.activity.other;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class RegisterEndDoActivity_ViewBinding<T extends RegisterEndDoActivity> implements Unbinder {
  protected T target;

  public RegisterEndDoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both buttons are typed as TextView, so the views under these ids must be TextViews or
    // subclasses, or the lookup throws.
    target.toCreateCompanyBtn = finder.findRequiredViewAsType(source, R.id.toAddCombtn, "field 'toCreateCompanyBtn'", TextView.class);
    target.toMainBtn = finder.findRequiredViewAsType(source, R.id.toMainbtn, "field 'toMainBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toCreateCompanyBtn = null;
    target.toMainBtn = null;

    this.target = null;
  }
}
