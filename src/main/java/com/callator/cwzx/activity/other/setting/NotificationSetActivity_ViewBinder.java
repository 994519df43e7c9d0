/*
 * Butter Knife's binder for NotificationSetActivity: bind returns a binding object that assigns
 * the activity's title and toggle views.
 */
package com.callator.cwzx.activity.other.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationSetActivity_ViewBinder implements ViewBinder<NotificationSetActivity> {
  @Override public Unbinder bind(Finder finder, NotificationSetActivity target, Object source) {
    return new NotificationSetActivity_ViewBinding<>(target, finder, source);
  }
}
