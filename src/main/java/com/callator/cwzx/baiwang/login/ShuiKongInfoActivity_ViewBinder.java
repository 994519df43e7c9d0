/*
 * Gives ButterKnife the binding step for ShuiKongInfoActivity: bind builds a
 * ShuiKongInfoActivity_ViewBinding for the target and source.
 */
package com.callator.cwzx.baiwang.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShuiKongInfoActivity_ViewBinder implements ViewBinder<ShuiKongInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ShuiKongInfoActivity target, Object source) {
    return new ShuiKongInfoActivity_ViewBinding<>(target, finder, source);
  }
}
