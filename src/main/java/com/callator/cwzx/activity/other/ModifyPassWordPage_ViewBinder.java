/*
 * Adapts ButterKnife's ViewBinder contract for ModifyPassWordPage by delegating to a new
 * ModifyPassWordPage_ViewBinding, which performs the lookups.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPassWordPage_ViewBinder implements ViewBinder<ModifyPassWordPage> {
  @Override public Unbinder bind(Finder finder, ModifyPassWordPage target, Object source) {
    return new ModifyPassWordPage_ViewBinding<>(target, finder, source);
  }
}
