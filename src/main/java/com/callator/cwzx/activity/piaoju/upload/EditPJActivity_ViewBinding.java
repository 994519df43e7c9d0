/*
 * Connects EditPJActivity's thirteen view fields to the views of its layout and later releases
 * them. The constructor resolves each field through the finder against source, and unbind clears
 * the same fields and then its own target reference, so the two method bodies must list the same
 * fields.
 */
package com.callator.cwzx.activity.piaoju.upload;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class EditPJActivity_ViewBinding<T extends EditPJActivity> implements Unbinder {
  /**
   * Activity whose fields are bound; it becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  public EditPJActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field text names the field in that error; binding stops at the
    // first such failure.
    target.llJsfs = finder.findRequiredViewAsType(source, R.id.ll_jsfs, "field 'llJsfs'", LinearLayout.class);
    target.llZy = finder.findRequiredViewAsType(source, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    target.rgJsfs = finder.findRequiredViewAsType(source, R.id.rg_jsfs, "field 'rgJsfs'", RadioGroup.class);
    target.llEditPj = finder.findRequiredViewAsType(source, R.id.ll_edit_pj, "field 'llEditPj'", LinearLayout.class);
    // tvDate is looked up by the id tv_scan_fail_date, not by an id matching the field name.
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_scan_fail_date, "field 'tvDate'", TextView.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mBtnReupload = finder.findRequiredViewAsType(source, R.id.btn_reupload, "field 'mBtnReupload'", Button.class);
    target.mRlReupload = finder.findRequiredViewAsType(source, R.id.rl_reupload, "field 'mRlReupload'", RelativeLayout.class);
    target.moneyEdit = finder.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEdit'", EditText.class);
    target.summaryTv = finder.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
    target.llFirstEdit = finder.findRequiredViewAsType(source, R.id.ll_first_edit, "field 'llFirstEdit'", LinearLayout.class);
    target.btnFinishEdit = finder.findRequiredViewAsType(source, R.id.btn_finish_edit, "field 'btnFinishEdit'", Button.class);
    target.rlAgainEdit = finder.findRequiredViewAsType(source, R.id.rl_again_edit, "field 'rlAgainEdit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llJsfs = null;
    target.llZy = null;
    target.rgJsfs = null;
    target.llEditPj = null;
    target.tvDate = null;
    target.etRemark = null;
    target.mBtnReupload = null;
    target.mRlReupload = null;
    target.moneyEdit = null;
    target.summaryTv = null;
    target.llFirstEdit = null;
    target.btnFinishEdit = null;
    target.rlAgainEdit = null;

    this.target = null;
  }
}
