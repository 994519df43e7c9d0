/*
 * Hands a VerMobileActivity and its view source to a new VerMobileActivity_ViewBinding, which is
 * returned as the Unbinder.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerMobileActivity_ViewBinder implements ViewBinder<VerMobileActivity>
{
    @Override
    public Unbinder bind(Finder finder, VerMobileActivity target, Object source)
    {
        return new VerMobileActivity_ViewBinding<>(target, finder, source);
    }
}
