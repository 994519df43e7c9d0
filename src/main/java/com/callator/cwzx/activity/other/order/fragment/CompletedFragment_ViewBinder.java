/*
 * ButterKnife uses this binder to build the CompletedFragment_ViewBinding that assigns the
 * fragment's @BindView fields.
 */
package com.callator.cwzx.activity.other.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompletedFragment_ViewBinder implements ViewBinder<CompletedFragment> {
  @Override public Unbinder bind(Finder finder, CompletedFragment target, Object source) {
    return new CompletedFragment_ViewBinding<>(target, finder, source);
  }
}
