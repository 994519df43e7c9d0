/*
 * Finds six views of AddRemberPage by id and stores them in its fields when the binding is built.
 * unbind nulls them again in the same order and drops target last. The two ToggleButtons use the
 * same ids as the AddRequestPage and MemberInfo bindings. Each binding looks them up only inside
 * its own source, so the shared ids do not clash.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

public class AddRemberPage_ViewBinding<T extends AddRemberPage> implements Unbinder {
  protected T target;

  public AddRemberPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.username_et_, "field 'userNameEdit'", EditText.class);
    // mobileEdit must be a RongDivisionEditText, not just any EditText, or the typed lookup fails.
    target.mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEdit'", RongDivisionEditText.class);
    target.fileUploadImageButton = finder.findRequiredViewAsType(source, R.id.fileUploadImageButton, "field 'fileUploadImageButton'", ToggleButton.class);
    target.lookbaobiaoImageButton = finder.findRequiredViewAsType(source, R.id.lookbaobiaoImageButton, "field 'lookbaobiaoImageButton'", ToggleButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once. target is cleared at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.userNameEdit = null;
    target.mobileEdit = null;
    target.fileUploadImageButton = null;
    target.lookbaobiaoImageButton = null;

    this.target = null;
  }
}
