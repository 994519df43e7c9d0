/*
 * ButterKnife binder for ShowBigImageView: bind builds a ShowBigImageView_ViewBinding over the
 * target and source and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.piaoju;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBigImageView_ViewBinder implements ViewBinder<ShowBigImageView> {
  @Override public Unbinder bind(Finder finder, ShowBigImageView target, Object source) {
    return new ShowBigImageView_ViewBinding<>(target, finder, source);
  }
}
