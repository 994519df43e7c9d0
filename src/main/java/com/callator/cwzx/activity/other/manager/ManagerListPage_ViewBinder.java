/*
 * Supplies ButterKnife's binder for ManagerListPage. Each call to bind returns a fresh binding
 * that fills the page's title and member list fields.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerListPage_ViewBinder implements ViewBinder<ManagerListPage> {
  @Override public Unbinder bind(Finder finder, final ManagerListPage target, Object source) {
    return new ManagerListPage_ViewBinding<>(target, finder, source);
  }
}
