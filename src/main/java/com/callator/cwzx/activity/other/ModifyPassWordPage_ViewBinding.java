/*
 * Binds the password-change page: the title, the title bar's right-side view and three password
 * inputs are looked up in the source and stored in the page's fields. No listeners are set, so
 * unbind only nulls these fields and the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.callator.cwzx.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ModifyPassWordPage_ViewBinding<T extends ModifyPassWordPage> implements Unbinder {
  protected T target;

  public ModifyPassWordPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // The shared rightBtn id is stored under the name saveBtn and typed as TextView, so the
    // layout's view must be a TextView or a subclass.
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'saveBtn'", TextView.class);
    // Old password, new password and the repeated new password each come from a distinct id; a
    // missing one makes the constructor throw with earlier fields already set.
    target.oldEdit = finder.findRequiredViewAsType(source, R.id.old_password_edit, "field 'oldEdit'", EditText.class);
    target.new1Edit = finder.findRequiredViewAsType(source, R.id.new1_password_edit, "field 'new1Edit'", EditText.class);
    target.new2Edit = finder.findRequiredViewAsType(source, R.id.new2_password_edit, "field 'new2Edit'", EditText.class);
  }

  /**
   * Drops every reference assigned in the constructor, in the same order.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.saveBtn = null;
    target.oldEdit = null;
    target.new1Edit = null;
    target.new2Edit = null;

    this.target = null;
  }
}
