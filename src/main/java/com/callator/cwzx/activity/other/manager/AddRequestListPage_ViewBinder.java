/*
 * Supplies ButterKnife's binder for AddRequestListPage. Each call to bind returns a fresh binding
 * that fills the page's two view fields.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddRequestListPage_ViewBinder implements ViewBinder<AddRequestListPage> {
  @Override public Unbinder bind(Finder finder, final AddRequestListPage target, Object source) {
    return new AddRequestListPage_ViewBinding<>(target, finder, source);
  }
}
