/*
 * Connects SelectReceiverActivity's views by id. The constructor fills titleTv, rightBtn and
 * receiverListView and wires rightBtn's click to selectOk. unbind nulls those fields and detaches
 * the listener, and it may run only once per binding.
 */
package com.callator.cwzx.activity.worklog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class SelectReceiverActivity_ViewBinding<T extends SelectReceiverActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.rightBtn, so unbind can still detach the listener after it has
   * cleared the activity field.
   */
  private View rightBtnView;

  public SelectReceiverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'selectOk'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap runs selectOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOk();
      }
    });
    target.receiverListView = finder.findRequiredViewAsType(source, R.id.receiverListView, "field 'receiverListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.receiverListView = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
