/*
 * Finds six views of AddRequestPage by id: the title, the user's name and mobile text, two
 * ToggleButtons and a TextView used as the pass button. unbind nulls them in the same order and
 * then drops target. The ToggleButton ids are the same ones the AddRemberPage and MemberInfo
 * bindings look up.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class AddRequestPage_ViewBinding<T extends AddRequestPage> implements Unbinder {
  protected T target;

  public AddRequestPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.usernameTv, "field 'userNameTv'", TextView.class);
    target.userMobileTv = finder.findRequiredViewAsType(source, R.id.userPhonenumTv, "field 'userMobileTv'", TextView.class);
    target.fileUploadImageButton = finder.findRequiredViewAsType(source, R.id.fileUploadImageButton, "field 'fileUploadImageButton'", ToggleButton.class);
    target.lookbaobiaoImageButton = finder.findRequiredViewAsType(source, R.id.lookbaobiaoImageButton, "field 'lookbaobiaoImageButton'", ToggleButton.class);
    // The field is passBtn but the id is passTv, so the quoted name in any failure message is the
    // field name.
    target.passBtn = finder.findRequiredViewAsType(source, R.id.passTv, "field 'passBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.userNameTv = null;
    target.userMobileTv = null;
    target.fileUploadImageButton = null;
    target.lookbaobiaoImageButton = null;
    target.passBtn = null;

    this.target = null;
  }
}
