/*
 * Binds the feedback page: the text input is stored as a field, and the title bar's right view is
 * both stored as a field and given a debounced click listener that calls commitReback. Unbind
 * clears the fields, detaches that listener and drops the target; a second unbind throws
 * IllegalStateException.
 */
package com.callator.cwzx.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class RebackPage_ViewBinding<T extends RebackPage> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can remove its listener even after target.rightBtn has been
   * nulled.
   */
  private View view2131690218;

  public RebackPage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rebackEditText = finder.findRequiredViewAsType(source, R.id.rebackEditText, "field 'rebackEditText'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description string names both
    // uses for the error message.
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'commitReback'");
    // castView checks the already-found view against TextView; a mismatch throws before any
    // listener is attached.
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    view2131690218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitReback();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rebackEditText = null;
    target.rightBtn = null;

    // Without this step the view would keep the listener, which holds the page through the
    // captured target.
    view2131690218.setOnClickListener(null);
    view2131690218 = null;

    this.target = null;
  }
}
