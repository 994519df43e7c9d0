/*
 * Binder factory whose bind returns a new ContactListActivity_ViewBinding, which does its three
 * view lookups in its constructor.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactListActivity_ViewBinder implements ViewBinder<ContactListActivity> {
  @Override public Unbinder bind(Finder finder, ContactListActivity target, Object source) {
    return new ContactListActivity_ViewBinding<>(target, finder, source);
  }
}
