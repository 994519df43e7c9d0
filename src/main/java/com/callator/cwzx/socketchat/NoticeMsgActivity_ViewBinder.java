/*
 * Butter Knife binder that, for a NoticeMsgActivity target, creates its view binding from the
 * given finder and source.
 */
package com.callator.cwzx.socketchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeMsgActivity_ViewBinder implements ViewBinder<NoticeMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeMsgActivity target, Object source) {
    return new NoticeMsgActivity_ViewBinding<>(target, finder, source);
  }
}
