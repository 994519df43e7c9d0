/*
 * Looks up MainOrderActivity's title text, order list and loading layout into its fields when
 * constructed, and attaches no listeners. unbind sets those fields back to null and drops the
 * target.
 */
package com.callator.cwzx.activity.other.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.LoadingLayout;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;

public class MainOrderActivity_ViewBinding<T extends MainOrderActivity> implements Unbinder {
    protected T target;


    public MainOrderActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup fails at bind time if its id is absent from the inflated layout.
        target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end, calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTextView = null;
        target.mRecyclerView = null;
        target.mLoading = null;

        this.target = null;
    }
}
