/*
 * Binds a PayedFragment's loading layout and recycler view by id; any required view that is absent
 * or mistyped stops the binding with the field named in the error. unbind releases both views and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.callator.cwzx.activity.other.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.LoadingLayout;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;

public class PayedFragment_ViewBinding<T extends PayedFragment> implements Unbinder {
  protected T target;

  public PayedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoading = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
