/*
 * Finds eight views of MemberInfo by id: the title, the member's name and mobile text, a panel,
 * three ToggleButtons and a delete TextView. unbind sets them all back to null in the same order
 * and drops target last, so a second unbind throws. The upload and look-report ToggleButtons share
 * their ids with the AddRemberPage and AddRequestPage bindings. Here, though, the fields end in
 * Btn, not Button.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class MemberInfo_ViewBinding<T extends MemberInfo> implements Unbinder {
  protected T target;

  public MemberInfo_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.usernameTv, "field 'userNameTv'", TextView.class);
    target.userMobileTv = finder.findRequiredViewAsType(source, R.id.userPhonenumTv, "field 'userMobileTv'", TextView.class);
    // Both the field and the id are spelled MangerVisablePanel, and the view must be a
    // LinearLayout for the typed lookup to succeed.
    target.MangerVisablePanel = finder.findRequiredViewAsType(source, R.id.MangerVisablePanel, "field 'MangerVisablePanel'", LinearLayout.class);
    target.fileUploadImageBtn = finder.findRequiredViewAsType(source, R.id.fileUploadImageButton, "field 'fileUploadImageBtn'", ToggleButton.class);
    target.lookbaobiaoImageBtn = finder.findRequiredViewAsType(source, R.id.lookbaobiaoImageButton, "field 'lookbaobiaoImageBtn'", ToggleButton.class);
    // setManagerBtn comes from id setMangerImageButton, so the field name and the id differ.
    target.setManagerBtn = finder.findRequiredViewAsType(source, R.id.setMangerImageButton, "field 'setManagerBtn'", ToggleButton.class);
    target.deleteRemberTv = finder.findRequiredViewAsType(source, R.id.deleteRembertv, "field 'deleteRemberTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.userNameTv = null;
    target.userMobileTv = null;
    target.MangerVisablePanel = null;
    target.fileUploadImageBtn = null;
    target.lookbaobiaoImageBtn = null;
    target.setManagerBtn = null;
    target.deleteRemberTv = null;

    this.target = null;
  }
}
