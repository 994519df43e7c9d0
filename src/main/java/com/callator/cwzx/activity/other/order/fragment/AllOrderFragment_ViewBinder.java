/*
 * ButterKnife calls this binder to create the AllOrderFragment_ViewBinding that fills the
 * fragment's @BindView fields.
 */
package com.callator.cwzx.activity.other.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    return new AllOrderFragment_ViewBinding<>(target, finder, source);
  }
}
