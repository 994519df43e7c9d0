/*
 * Assigns eleven WorkLogCreateActivity view fields from their layout ids when constructed. unbind
 * sets the same eleven fields back to null and drops the target. No listeners are attached, so
 * unbind has only references to clear. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.callator.cwzx.activity.worklog;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class WorkLogCreateActivity_ViewBinding<T extends WorkLogCreateActivity> implements Unbinder {
  protected T target;

  public WorkLogCreateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source, so
    // the layout must contain all eleven ids.
    target.titletv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titletv'", TextView.class);
    // commitBtn uses the id R.id.rightBtn, which SelectReceiverActivity_ViewBinding also binds,
    // there as rightBtn.
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'commitBtn'", TextView.class);
    target.topTv = finder.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.topEditText = finder.findRequiredViewAsType(source, R.id.topEditText, "field 'topEditText'", EditText.class);
    target.saveTimetv = finder.findRequiredViewAsType(source, R.id.day_savetime_tv, "field 'saveTimetv'", TextView.class);
    target.midleEditText = finder.findRequiredViewAsType(source, R.id.midleEditText, "field 'midleEditText'", EditText.class);
    target.midleTv = finder.findRequiredViewAsType(source, R.id.midleTv, "field 'midleTv'", TextView.class);
    target.workLogRevicerTv = finder.findRequiredViewAsType(source, R.id.worklog_revicerTv, "field 'workLogRevicerTv'", TextView.class);
    // topEditCompleteTv and midleEditComplte are the views that the focus listeners show and hide.
    target.topEditCompleteTv = finder.findRequiredViewAsType(source, R.id.topEditComplteTv, "field 'topEditCompleteTv'", TextView.class);
    target.midleEditComplte = finder.findRequiredViewAsType(source, R.id.midleEditComplteTv, "field 'midleEditComplte'", TextView.class);
    target.receiverGridView = finder.findRequiredViewAsType(source, R.id.receiverGridView, "field 'receiverGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletv = null;
    target.commitBtn = null;
    target.topTv = null;
    target.topEditText = null;
    target.saveTimetv = null;
    target.midleEditText = null;
    target.midleTv = null;
    target.workLogRevicerTv = null;
    target.topEditCompleteTv = null;
    target.midleEditComplte = null;
    target.receiverGridView = null;

    // Clearing target last marks this binding as used.
    this.target = null;
  }
}
