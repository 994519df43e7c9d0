/*
 * Wires two buttons of a CreateOrExperienceActivity to its createCompany and expercise methods.
 * Each view is kept so that unbind can remove its listener and drop the target.
 */
package com.callator.cwzx.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class CreateOrExperienceActivity_ViewBinding<T extends CreateOrExperienceActivity> implements Unbinder {
  protected T target;

  private View view2131689763;

  private View view2131689764;

  public CreateOrExperienceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.create_or_expercise_btn_create, "method 'createCompany'");
    view2131689763 = view;
    // ButterKnife's debouncing listener ignores further taps until it re-enables itself, so a fast
    // double tap runs the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.create_or_expercise_btn_ex, "method 'expercise'");
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expercise();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops the kept views from calling into the target after unbind.
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;

    this.target = null;
  }
}
