/*
 * Binds a MineOrderActivity's title, tab strip and pager by id from the given source. Each lookup
 * fails with the field's name in the message if the view is missing or of another type. unbind
 * clears those three fields and drops the target, so a second call throws IllegalStateException.
 */
package com.callator.cwzx.activity.other.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class MineOrderActivity_ViewBinding<T extends MineOrderActivity> implements Unbinder {
    protected T target;

    public MineOrderActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.orders_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.orders_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so this guard makes a repeated unbind fail
        // loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTextView = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
