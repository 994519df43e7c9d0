/*
 * Looks up three views of OrderProgressActivity by resource id (a title TextView, an XRecyclerView
 * and a LoadingLayout) and stores them in its fields, then nulls them on unbind.
 * OrderProgressActivity_ViewBinder creates this object. unbind works only once, because target is
 * cleared at its end and a second call throws.
 */
package com.callator.cwzx.activity.other.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.LoadingLayout;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;

public class OrderProgressActivity_ViewBinding<T extends OrderProgressActivity> implements Unbinder {
  protected T target;

  public OrderProgressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_order_progress, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mLoading = null;

    this.target = null;
  }
}
