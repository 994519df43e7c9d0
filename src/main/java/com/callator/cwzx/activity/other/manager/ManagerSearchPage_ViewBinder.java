/*
 * Supplies ButterKnife's binder for ManagerSearchPage. Each call to bind builds a new binding that
 * finds the page's search views.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerSearchPage_ViewBinder implements ViewBinder<ManagerSearchPage> {
  @Override public Unbinder bind(Finder finder, final ManagerSearchPage target, Object source) {
    return new ManagerSearchPage_ViewBinding<>(target, finder, source);
  }
}
