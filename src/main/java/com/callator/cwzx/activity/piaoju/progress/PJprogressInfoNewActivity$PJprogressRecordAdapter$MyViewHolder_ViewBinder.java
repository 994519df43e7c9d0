/*
 * ButterKnife binder for MyViewHolder, nested in PJprogressRecordAdapter inside
 * PJprogressInfoNewActivity; the dollar signs in the class name mirror that nesting, and bind
 * returns the matching ViewBinding.
 */
package com.callator.cwzx.activity.piaoju.progress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PJprogressInfoNewActivity$PJprogressRecordAdapter$MyViewHolder_ViewBinder
    implements ViewBinder<PJprogressInfoNewActivity.PJprogressRecordAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      PJprogressInfoNewActivity.PJprogressRecordAdapter.MyViewHolder target, Object source) {
    return new PJprogressInfoNewActivity$PJprogressRecordAdapter$MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
