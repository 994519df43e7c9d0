/*
 * ButterKnife calls this binder to create the MoneyBackFragment_ViewBinding that populates the
 * fragment's @BindView fields.
 */
package com.callator.cwzx.activity.other.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyBackFragment_ViewBinder implements ViewBinder<MoneyBackFragment> {
  @Override public Unbinder bind(Finder finder, MoneyBackFragment target, Object source) {
    return new MoneyBackFragment_ViewBinding<>(target, finder, source);
  }
}
