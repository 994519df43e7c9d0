/*
 * Binds five views of the user info page, including the RoundImageView head picture and the name
 * EditText, into the page's fields at construction. unbind nulls each one before dropping the page
 * reference.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.RoundImageView;

public class EditUserInfoPage_ViewBinding<T extends EditUserInfoPage> implements Unbinder {
  protected T target;

  public EditUserInfoPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The id userheadPic differs in case from the field name; the lookup goes by the R.id constant
    // only.
    target.userHeadPic = finder.findRequiredViewAsType(source, R.id.userheadPic, "field 'userHeadPic'", RoundImageView.class);
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.userNameEdit, "field 'userNameEdit'", EditText.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.userMObileTv = finder.findRequiredViewAsType(source, R.id.userMObileTv, "field 'userMObileTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadPic = null;
    target.userNameEdit = null;
    target.titleTextView = null;
    target.rightBtn = null;
    target.userMObileTv = null;

    // Dropping the reference means this binding object no longer keeps the page reachable.
    this.target = null;
  }
}
