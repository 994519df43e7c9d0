/*
 * Binder for OrderProgressActivity: bind builds an OrderProgressActivity_ViewBinding, whose
 * constructor does all the view lookups, and returns it as the Unbinder for later release.
 */
package com.callator.cwzx.activity.other.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressActivity_ViewBinder implements ViewBinder<OrderProgressActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderProgressActivity target, Object source) {
    return new OrderProgressActivity_ViewBinding<>(target, finder, source);
  }
}
