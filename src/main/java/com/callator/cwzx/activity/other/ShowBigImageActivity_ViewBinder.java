/*
 * Hands a ShowBigImageActivity and its view source to a new ShowBigImageActivity_ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBigImageActivity_ViewBinder implements ViewBinder<ShowBigImageActivity>
{
    @Override
    public Unbinder bind(Finder finder, ShowBigImageActivity target, Object source)
    {
        return new ShowBigImageActivity_ViewBinding<>(target, finder, source);
    }
}
