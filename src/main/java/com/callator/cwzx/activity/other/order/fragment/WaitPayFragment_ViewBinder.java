/*
 * Creates a WaitPayFragment_ViewBinding for the target fragment from the given finder and source,
 * which binds its @BindView fields.
 */
package com.callator.cwzx.activity.other.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitPayFragment_ViewBinder implements ViewBinder<WaitPayFragment> {
  @Override
  public Unbinder bind(Finder finder, WaitPayFragment target, Object source) {
    return new WaitPayFragment_ViewBinding<>(target, finder, source);
  }
}
