/*
 * Finds the approval screen's views in the source and stores them in the activity's fields: title
 * bar, an approval toggle, an employee grid and its container, a scroll view, and two
 * icon-plus-label rows held in their own layouts. Binding only assigns fields; nothing is wired to
 * clicks here. Unbind nulls every field and the target, and throws IllegalStateException if called
 * a second time.
 */
package com.callator.cwzx.activity.other;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.LGridView;

public class PjApproveActivity_ViewBinding<T extends PjApproveActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in order and any one can throw; a throw leaves the fields already assigned set on
   * the activity while no Unbinder is returned to clear them.
   */
  public PjApproveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mRightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", TextView.class);
    // Requested as ToggleButton, so the view under this id must be one; a plain button there makes
    // the lookup throw.
    target.mApproveToggle = finder.findRequiredViewAsType(source, R.id.approveToggle, "field 'mApproveToggle'", ToggleButton.class);
    // The grid is requested as the project's LGridView type, so the layout has to declare that
    // class or a subclass for the type check to pass.
    target.mGvApproveEmployee = finder.findRequiredViewAsType(source, R.id.gv_approve_employee, "field 'mGvApproveEmployee'", LGridView.class);
    // The boss and chuna rows follow one pattern: a LinearLayout container, then its ImageView and
    // TextView bound separately below, giving three fields per row.
    target.mLlApproveBoss = finder.findRequiredViewAsType(source, R.id.ll_approve_boss, "field 'mLlApproveBoss'", LinearLayout.class);
    target.mLlApproveChuna = finder.findRequiredViewAsType(source, R.id.ll_approve_chuna, "field 'mLlApproveChuna'", LinearLayout.class);
    target.mIvApproveBoss = finder.findRequiredViewAsType(source, R.id.iv_approve_boss, "field 'mIvApproveBoss'", ImageView.class);
    target.mTvApproveBoss = finder.findRequiredViewAsType(source, R.id.tv_approve_boss, "field 'mTvApproveBoss'", TextView.class);
    target.mIvApproveChuna = finder.findRequiredViewAsType(source, R.id.iv_approve_chuna, "field 'mIvApproveChuna'", ImageView.class);
    target.mTvApproveChuna = finder.findRequiredViewAsType(source, R.id.tv_approve_chuna, "field 'mTvApproveChuna'", TextView.class);
    // The scroll view and the employee container are bound last; both must exist in the layout or
    // construction fails at this point.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLlEmployeeContainer = finder.findRequiredViewAsType(source, R.id.ll_employee_container, "field 'mLlEmployeeContainer'", LinearLayout.class);
  }

  /**
   * Clears all twelve fields, matching each assignment made in the constructor.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mRightBtn = null;
    target.mApproveToggle = null;
    target.mGvApproveEmployee = null;
    target.mLlApproveBoss = null;
    target.mLlApproveChuna = null;
    target.mIvApproveBoss = null;
    target.mTvApproveBoss = null;
    target.mIvApproveChuna = null;
    target.mTvApproveChuna = null;
    target.mScrollView = null;
    target.mLlEmployeeContainer = null;

    this.target = null;
  }
}
