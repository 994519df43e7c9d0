/*
 * Fills six view fields of the page from the source at construction and clears them all in unbind.
 * The constructor must run before the page reads any of these fields, and unbind can succeed only
 * once.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

public class ChangeMobilePage_ViewBinding<T extends ChangeMobilePage> implements Unbinder {
  protected T target;

  public ChangeMobilePage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // The lookup also checks the view's class, so a plain EditText placed at phoneEdit fails here
    // instead of being assigned.
    target.changeMobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'changeMobileEdit'", RongDivisionEditText.class);
    target.msgCodeEdit = finder.findRequiredViewAsType(source, R.id.change_tel_number_et_verify, "field 'msgCodeEdit'", EditText.class);
    target.getCodeBtn = finder.findRequiredViewAsType(source, R.id.change_tel_number_btn_verify, "field 'getCodeBtn'", Button.class);
    target.confirmBtn = finder.findRequiredViewAsType(source, R.id.change_tel_number_btn_confirm_change, "field 'confirmBtn'", Button.class);
    // sureBtn is bound as a TextView, so any view at rightBtn whose class extends TextView passes
    // the type check.
    target.sureBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'sureBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.changeMobileEdit = null;
    target.msgCodeEdit = null;
    target.getCodeBtn = null;
    target.confirmBtn = null;
    target.sureBtn = null;

    // Clearing target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
