/*
 * Binds the title and version text views of the activity at construction and clears both in
 * unbind.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class FunctionShowActivity_ViewBinding<T extends FunctionShowActivity> implements Unbinder {
  protected T target;

  public FunctionShowActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // versionTv comes from function_introduction_num; if no view has that id, construction throws
    // instead of leaving the field null.
    target.versionTv = finder.findRequiredViewAsType(source, R.id.function_introduction_num, "field 'versionTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.versionTv = null;

    this.target = null;
  }
}
