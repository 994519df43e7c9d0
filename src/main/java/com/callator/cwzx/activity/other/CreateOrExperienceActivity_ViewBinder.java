/*
 * Binder factory whose bind creates a CreateOrExperienceActivity_ViewBinding, which attaches the
 * two button click handlers right away.
 */
package com.callator.cwzx.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateOrExperienceActivity_ViewBinder implements ViewBinder<CreateOrExperienceActivity> {
  @Override public Unbinder bind(Finder finder, CreateOrExperienceActivity target, Object source) {
    return new CreateOrExperienceActivity_ViewBinding<>(target, finder, source);
  }
}
