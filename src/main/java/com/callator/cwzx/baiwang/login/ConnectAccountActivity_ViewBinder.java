/*
 * Gives ButterKnife the binding step for ConnectAccountActivity: bind builds a
 * ConnectAccountActivity_ViewBinding that fills the target's view fields from the source.
 */
package com.callator.cwzx.baiwang.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectAccountActivity_ViewBinder implements ViewBinder<ConnectAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, ConnectAccountActivity target, Object source) {
    return new ConnectAccountActivity_ViewBinding<>(target, finder, source);
  }
}
