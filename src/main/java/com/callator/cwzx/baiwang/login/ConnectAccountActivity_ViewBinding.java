/*
 * Looks up the views of a ConnectAccountActivity layout by id, stores them in the activity's
 * fields, and routes taps on the next button to the activity's onClick; unbind later clears them
 * all. Each required lookup throws if its id is absent or the view has the wrong type, so the
 * layout must contain every id listed.
 */
package com.callator.cwzx.baiwang.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ConnectAccountActivity_ViewBinding<T extends ConnectAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's btnNext field has been
   * cleared.
   */
  private View btnNextView;

  public ConnectAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEditText'", EditText.class);
    target.eyeOpertaImage = finder.findRequiredViewAsType(source, R.id.eyeOpertaImage, "field 'eyeOpertaImage'", ImageView.class);
    target.eyeOPertaPanel = finder.findRequiredViewAsType(source, R.id.eyeOPertaPanel, "field 'eyeOPertaPanel'", RelativeLayout.class);
    View view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has finished
    // posting, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEditPj = finder.findRequiredViewAsType(source, R.id.ll_edit_pj, "field 'llEditPj'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.phoneEdit = null;
    target.passwordEditText = null;
    target.eyeOpertaImage = null;
    target.eyeOPertaPanel = null;
    target.btnNext = null;
    target.llEditPj = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
