/*
 * Hands each order row holder to a new OrderHolder view binding, which looks up the holder's views
 * from the given source and serves as the returned Unbinder.
 */
package com.callator.cwzx.activity.other.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineOrderAdapter$OrderHolder_ViewBinder implements ViewBinder<MineOrderAdapter.OrderHolder> {
  @Override
  public Unbinder bind(Finder finder, MineOrderAdapter.OrderHolder target, Object source) {
    return new MineOrderAdapter$OrderHolder_ViewBinding<>(target, finder, source);
  }
}
