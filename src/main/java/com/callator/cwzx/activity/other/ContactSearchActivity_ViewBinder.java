/*
 * Binder factory whose bind creates a ContactSearchActivity_ViewBinding, which looks up the finish
 * button, result list and search box at once.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactSearchActivity_ViewBinder implements ViewBinder<ContactSearchActivity> {
  @Override public Unbinder bind(Finder finder, ContactSearchActivity target, Object source) {
    return new ContactSearchActivity_ViewBinding<>(target, finder, source);
  }
}
