/*
 * Builds a PayedFragment_ViewBinding for the fragment, passing the finder and source through so
 * that its @BindView fields get bound.
 */
package com.callator.cwzx.activity.other.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayedFragment_ViewBinder implements ViewBinder<PayedFragment> {
  @Override
  public Unbinder bind(Finder finder, PayedFragment target, Object source) {
    return new PayedFragment_ViewBinding<>(target, finder, source);
  }
}
