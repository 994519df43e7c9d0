/*
 * Binds ModifyEnterpriseActivity's title, enterprise-name field and save button into the target's
 * fields, and makes a click on the save button run modifyEnterprise. unbind undoes this: it clears
 * the fields, removes the click listener and drops the target, so calling it a second time throws.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ModifyEnterpriseActivity_ViewBinding<T extends ModifyEnterpriseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener while it clears the
   * target's fields.
   */
  private View modifyEnterpriseBtnView;

  /**
   * All three views are required. A missing id or a different view type throws, and the quoted
   * name identifies the field. The save button also runs modifyEnterprise.
   */
  public ModifyEnterpriseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.enterpriseNameEdit = finder.findRequiredViewAsType(source, R.id.enterpriseNameEdit, "field 'enterpriseNameEdit'", EditText.class);
    // The save button is the view with id rightBtn.
    target.modifyEnterpriseBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'modifyEnterpriseBtn' and method 'modifyEnterprise'", TextView.class);
    modifyEnterpriseBtnView = target.modifyEnterpriseBtn;
    // The debouncing listener drops repeat taps that come close together, so one double tap saves
    // only once.
    modifyEnterpriseBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyEnterprise();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.enterpriseNameEdit = null;
    target.modifyEnterpriseBtn = null;
    modifyEnterpriseBtnView.setOnClickListener(null);
    modifyEnterpriseBtnView = null;

    this.target = null;
  }
}
