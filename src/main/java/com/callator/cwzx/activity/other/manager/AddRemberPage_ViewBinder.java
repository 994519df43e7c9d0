/*
 * Supplies ButterKnife's binder for AddRemberPage. bind only builds the binding, and the binding
 * does all the view lookup.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddRemberPage_ViewBinder implements ViewBinder<AddRemberPage> {
  @Override public Unbinder bind(Finder finder, final AddRemberPage target, Object source) {
    return new AddRemberPage_ViewBinding<>(target, finder, source);
  }
}
