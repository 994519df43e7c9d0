/*
 * Supplies ButterKnife's binder for AddFromContactActivity. Each bind call returns a new binding
 * that fills the activity's view fields at once and can clear them later.
 */
package com.callator.cwzx.activity.other.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFromContactActivity_ViewBinder implements ViewBinder<AddFromContactActivity> {
  @Override public Unbinder bind(Finder finder, final AddFromContactActivity target, Object source) {
    return new AddFromContactActivity_ViewBinding<>(target, finder, source);
  }
}
