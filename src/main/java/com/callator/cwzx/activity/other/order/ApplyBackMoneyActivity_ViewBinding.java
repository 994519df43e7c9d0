/*
 * Wires ApplyBackMoneyActivity's views into its fields and routes right-button clicks to its
 * onClick method. The constructor does every lookup at bind time. unbind nulls the same fields,
 * detaches the click listener and clears target, so it can run only once.
 */
package com.callator.cwzx.activity.other.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ApplyBackMoneyActivity_ViewBinding<T extends ApplyBackMoneyActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listener attached in the constructor.
     */
    private View rightBtnView;

    public ApplyBackMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        // One lookup serves both the mRightBtn field and the click target. The required lookup
        // fails at bind time if the id is absent from the layout.
        View view = finder.findRequiredView(source, R.id.rightBtn, "field 'mRightBtn' and method 'onClick'");
        target.mRightBtn = finder.castView(view, R.id.rightBtn, "field 'mRightBtn'", TextView.class);
        rightBtnView = view;
        // A debouncing listener, so a click that arrives right after another is ignored instead of
        // calling onClick a second time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mEtBackMoney = finder.findRequiredViewAsType(source, R.id.et_back_money, "field 'mEtBackMoney'", EditText.class);
        target.mTvNumCount = finder.findRequiredViewAsType(source, R.id.tv_num_count, "field 'mTvNumCount'", TextView.class);
        target.mEtBackMoneyReason = finder.findRequiredViewAsType(source, R.id.et_back_money_reason, "field 'mEtBackMoneyReason'", EditText.class);
        target.mTvBackmoneyMax = finder.findRequiredViewAsType(source, R.id.tv_backmoney_max, "field 'mTvBackmoneyMax'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTextView = null;
        target.mRightBtn = null;
        target.mEtBackMoney = null;
        target.mTvNumCount = null;
        target.mEtBackMoneyReason = null;
        target.mTvBackmoneyMax = null;

        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        this.target = null;
    }
}
