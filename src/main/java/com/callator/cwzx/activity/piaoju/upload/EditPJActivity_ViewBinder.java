/*
 * Supplies ButterKnife's bind step for EditPJActivity: it builds an EditPJActivity_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.callator.cwzx.activity.piaoju.upload;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditPJActivity_ViewBinder implements ViewBinder<EditPJActivity> {
  @Override public Unbinder bind(Finder finder, final EditPJActivity target, Object source) {
    return new EditPJActivity_ViewBinding<>(target, finder, source);
  }
}
