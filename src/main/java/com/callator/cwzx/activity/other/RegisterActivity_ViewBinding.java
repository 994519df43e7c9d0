/*
 * Binds the registration screen. Two views are looked up once and used both as fields and as click
 * targets, five more are plain fields, and two more are click-only; every clicked view gets a
 * debounced listener that calls one activity method and is saved in a private field. Unbind nulls
 * the seven fields, detaches all four listeners and clears target, throwing IllegalStateException
 * if repeated.
 */
package com.callator.cwzx.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * One saved view per click handler; unbind relies on each being non-null, which holds once the
   * constructor has finished.
   */
  private View view2131689969;

  private View view2131689974;

  private View view2131689973;

  private View view2131689975;

  /**
   * target is final so the anonymous listeners can capture it; they keep calling this instance
   * until unbind removes them.
   */
  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The panel around the code button is both a field and the click target, so getmsg runs for
    // taps anywhere in the panel.
    view = finder.findRequiredView(source, R.id.getMsgPanel, "field 'getmsgpanel' and method 'getmsg'");
    target.getmsgpanel = finder.castView(view, R.id.getMsgPanel, "field 'getmsgpanel'", RelativeLayout.class);
    view2131689969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getmsg();
      }
    });
    // The agreement toggle is an ImageView stored as agreeCheckBox; its click calls agreeXieyi,
    // and any checked state lives in the activity, not in this view type.
    view = finder.findRequiredView(source, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox' and method 'agreeXieyi'");
    target.agreeCheckBox = finder.castView(view, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox'", ImageView.class);
    view2131689974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeXieyi();
      }
    });
    // getmsgBtn is looked up only as a field; its clicks reach getmsg through the enclosing
    // panel's listener set above, not through a listener of its own.
    target.getmsgBtn = finder.findRequiredViewAsType(source, R.id.getMsgbtn, "field 'getmsgBtn'", TextView.class);
    target.mobileEditText = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEditText'", RongDivisionEditText.class);
    target.msgEditText = finder.findRequiredViewAsType(source, R.id.msg_EditText, "field 'msgEditText'", EditText.class);
    target.fir_passwordEditText = finder.findRequiredViewAsType(source, R.id.fir_passwordEditText, "field 'fir_passwordEditText'", EditText.class);
    target.sec_passwordEditText = finder.findRequiredViewAsType(source, R.id.sec_passwordEditText, "field 'sec_passwordEditText'", EditText.class);
    // The register and agreement-link buttons are click-only: no activity field receives them, so
    // only the saved views refer to them.
    view = finder.findRequiredView(source, R.id.registerBtn, "method 'register'");
    view2131689973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.openXieyiBtn, "method 'openXieyi'");
    view2131689975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openXieyi();
      }
    });
  }

  /**
   * Nulls the fields first, then detaches listeners; the detach order differs from binding order,
   * but each of the four saved views is cleared exactly once.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getmsgpanel = null;
    target.agreeCheckBox = null;
    target.getmsgBtn = null;
    target.mobileEditText = null;
    target.msgEditText = null;
    target.fir_passwordEditText = null;
    target.sec_passwordEditText = null;

    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131689974.setOnClickListener(null);
    view2131689974 = null;
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;

    this.target = null;
  }
}
