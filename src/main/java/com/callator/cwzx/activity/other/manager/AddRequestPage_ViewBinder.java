/*
 * Supplies ButterKnife's binder for AddRequestPage. Each call to bind returns a new binding that
 * fills the page's six view fields at once.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddRequestPage_ViewBinder implements ViewBinder<AddRequestPage> {
  @Override public Unbinder bind(Finder finder, final AddRequestPage target, Object source) {
    return new AddRequestPage_ViewBinding<>(target, finder, source);
  }
}
