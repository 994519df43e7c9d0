/*
 * Butter Knife's binder for ChangeMobilePage: bind hands the finder and source to a new binding
 * object that fills and later clears the page's views.
 */
package com.callator.cwzx.activity.other.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeMobilePage_ViewBinder implements ViewBinder<ChangeMobilePage> {
  @Override public Unbinder bind(Finder finder, ChangeMobilePage target, Object source) {
    return new ChangeMobilePage_ViewBinding<>(target, finder, source);
  }
}
