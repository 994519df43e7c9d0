/*
 * Hands Butter Knife the object that fills a BusinessPartnerActivity's view fields and can later
 * clear them.
 */
package com.callator.cwzx.activity.business;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessPartnerActivity_ViewBinder implements ViewBinder<BusinessPartnerActivity> {
  @Override
  public Unbinder bind(Finder finder, final BusinessPartnerActivity target, Object source) {
    // The returned Unbinder keeps the target until its unbind clears it.
    return new BusinessPartnerActivity_ViewBinding<>(target, finder, source);
  }
}
