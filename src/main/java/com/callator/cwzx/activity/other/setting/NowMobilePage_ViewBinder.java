/*
 * Butter Knife's binder for NowMobilePage: bind creates the binding object that assigns the page's
 * views and click handler.
 */
package com.callator.cwzx.activity.other.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NowMobilePage_ViewBinder implements ViewBinder<NowMobilePage> {
  @Override public Unbinder bind(Finder finder, NowMobilePage target, Object source) {
    return new NowMobilePage_ViewBinding<>(target, finder, source);
  }
}
