/*
 * Binds the account-login screen. The constructor stores the eye icon, phone field and password
 * field in the activity, and attaches debounced click listeners to six views that each call one
 * activity method. Each clickable view is also kept in a private field so that unbind can detach
 * its listener before dropping the target. Unbind is allowed once; a second call throws
 * IllegalStateException.
 */
package com.callator.cwzx.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

public class LoginWithAccountActivity_ViewBinding<T extends LoginWithAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Holds a clicked view only so unbind can remove its listener; the numeric field names are used
   * as they stand, one per bound click view.
   */
  private View view2131689814;

  private View view2131689815;

  private View view2131689816;

  private View view2131689817;

  private View view2131689818;

  private View view2131689755;

  /**
   * target is final because each anonymous listener captures this parameter rather than the field,
   * so clearing this.target in unbind does not stop a listener that is still attached; only
   * setOnClickListener(null) does.
   */
  public LoginWithAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.eyeOpertaImage = finder.findRequiredViewAsType(source, R.id.eyeOpertaImage, "field 'eyeOpertaImage'", ImageView.class);
    target.mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEdit'", RongDivisionEditText.class);
    target.passwordEdit = finder.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEdit'", EditText.class);
    // One local is reused for every clickable view; each value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.toRigisterBtn, "method 'toRegisterPage'");
    view2131689814 = view;
    // DebouncingOnClickListener ignores further clicks until the previous one's re-enable runs on
    // the main thread, so a double tap calls toRegisterPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegisterPage();
      }
    });
    view = finder.findRequiredView(source, R.id.loginBtn, "method 'logindo'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logindo();
      }
    });
    view = finder.findRequiredView(source, R.id.findPasswordBtn, "method 'toFindPassword'");
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFindPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.toMsgLoginBtn, "method 'toLoginByMsg'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginByMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.hotLineBtn, "method 'hotline'");
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotline();
      }
    });
    // The click target is the panel around the eye icon, not eyeOpertaImage itself, so taps
    // anywhere in the panel reach eyeDo while the image is still reachable as a field.
    view = finder.findRequiredView(source, R.id.eyeOPertaPanel, "method 'eyeDo'");
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeDo();
      }
    });
  }

  /**
   * Fields are nulled first, then each saved view loses its listener; skipping the listener step
   * would leave the views holding listeners that reference the activity.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eyeOpertaImage = null;
    target.mobileEdit = null;
    target.passwordEdit = null;

    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;

    this.target = null;
  }
}
