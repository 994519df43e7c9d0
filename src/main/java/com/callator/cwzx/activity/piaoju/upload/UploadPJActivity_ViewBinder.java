/*
 * Supplies ButterKnife's bind step for UploadPJActivity by wrapping target, finder and source in a
 * new UploadPJActivity_ViewBinding that is returned as the Unbinder.
 */
package com.callator.cwzx.activity.piaoju.upload;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadPJActivity_ViewBinder implements ViewBinder<UploadPJActivity> {
  @Override public Unbinder bind(Finder finder, final UploadPJActivity target, Object source) {
    return new UploadPJActivity_ViewBinding<>(target, finder, source);
  }
}
