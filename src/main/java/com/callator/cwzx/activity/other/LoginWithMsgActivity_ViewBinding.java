/*
 * Finds the phone and code inputs, the two buttons and the title-bar views in the source and
 * stores them in the activity's fields. No click listeners are attached here, so unbind only nulls
 * those fields and the target. A second unbind throws IllegalStateException because target is
 * already cleared.
 */
package com.callator.cwzx.activity.other;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

public class LoginWithMsgActivity_ViewBinding<T extends LoginWithMsgActivity> implements Unbinder {
  protected T target;

  public LoginWithMsgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The phone input is requested as RongDivisionEditText; if the view with this id has another
    // type, the lookup throws instead of storing it.
    target.mobileEditText = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEditText'", RongDivisionEditText.class);
    target.msgEditText = finder.findRequiredViewAsType(source, R.id.login_by_msg_et_inputreg, "field 'msgEditText'", EditText.class);
    // The code-request and submit buttons are bound only as fields; any click handling for them
    // has to be set up by the activity.
    target.getMsgBtn = finder.findRequiredViewAsType(source, R.id.login_by_msg_obtainreg, "field 'getMsgBtn'", Button.class);
    target.loginBtn = finder.findRequiredViewAsType(source, R.id.login_by_msg_commit, "field 'loginBtn'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
  }

  /**
   * Clears the six view references so the activity no longer points at views of a torn-down
   * layout.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEditText = null;
    target.msgEditText = null;
    target.getMsgBtn = null;
    target.loginBtn = null;
    target.titleTv = null;
    target.rightBtn = null;

    this.target = null;
  }
}
