/*
 * Adapts ButterKnife's ViewBinder contract for RebackPage by delegating to a new
 * RebackPage_ViewBinding.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebackPage_ViewBinder implements ViewBinder<RebackPage> {
  @Override public Unbinder bind(Finder finder, RebackPage target, Object source) {
    return new RebackPage_ViewBinding<>(target, finder, source);
  }
}
