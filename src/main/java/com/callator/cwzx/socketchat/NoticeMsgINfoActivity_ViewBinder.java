/*
 * Butter Knife binder that, for a NoticeMsgINfoActivity target, creates the view binding that
 * fills its four TextViews.
 */
package com.callator.cwzx.socketchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeMsgINfoActivity_ViewBinder implements ViewBinder<NoticeMsgINfoActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeMsgINfoActivity target, Object source) {
    return new NoticeMsgINfoActivity_ViewBinding<>(target, finder, source);
  }
}
