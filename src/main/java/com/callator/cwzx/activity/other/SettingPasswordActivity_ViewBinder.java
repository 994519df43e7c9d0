/*
 * Hands a SettingPasswordActivity and its view source to a new
 * SettingPasswordActivity_ViewBinding, which does the view lookups and is returned as the
 * Unbinder.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPasswordActivity_ViewBinder implements ViewBinder<SettingPasswordActivity>
{
    @Override
    public Unbinder bind(Finder finder, SettingPasswordActivity target, Object source)
    {
        return new SettingPasswordActivity_ViewBinding<>(target, finder, source);
    }
}
