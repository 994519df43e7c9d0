/*
 * Fills OrderEvaluateActivity's title, right-button and evaluation-container fields from the view
 * source at construction, attaching no listeners. unbind nulls those fields and clears target.
 */
package com.callator.cwzx.activity.other.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
    protected T target;

    public OrderEvaluateActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.mLlContainerEvaluate = finder.findRequiredViewAsType(source, R.id.ll_container_evaluate, "field 'mLlContainerEvaluate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is set to null at the end, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.rightBtn = null;
        target.mLlContainerEvaluate = null;

        this.target = null;
    }
}
