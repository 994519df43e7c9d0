/*
 * Adapts ButterKnife's ViewBinder contract for RegisterEndDoActivity by delegating to a new
 * RegisterEndDoActivity_ViewBinding.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterEndDoActivity_ViewBinder implements ViewBinder<RegisterEndDoActivity> {
  @Override public Unbinder bind(Finder finder, RegisterEndDoActivity target, Object source) {
    return new RegisterEndDoActivity_ViewBinding<>(target, finder, source);
  }
}
