/*
 * Fills ScanScuessActivity's result text views, the commitEdit box, the upload view, and
 * endtypeRadioGroup with its three buttons from source, and nulls them all in unbind.
 * ScanScuessActivityCheckListener reads the radiobtn1 to radiobtn3 fields set here when the
 * group's selection changes. That listener therefore depends on this binding having run and not
 * yet been undone.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ScanScuessActivity_ViewBinding<T extends ScanScuessActivity> implements Unbinder {
  protected T target;

  public ScanScuessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.fpDetailTv = finder.findRequiredViewAsType(source, R.id.fp_detailTv, "field 'fpDetailTv'", TextView.class);
    target.kpdateTv = finder.findRequiredViewAsType(source, R.id.kpdateTv, "field 'kpdateTv'", TextView.class);
    // The field fpnumTv is bound from the id fpnum_tv. Field and id names differ in form, so
    // renaming one does not rename the other.
    target.fpnumTv = finder.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnumTv'", TextView.class);
    target.buyerNameTv = finder.findRequiredViewAsType(source, R.id.buyerNameTv, "field 'buyerNameTv'", TextView.class);
    target.buyTypeNameTv = finder.findRequiredViewAsType(source, R.id.buyTypeNameTv, "field 'buyTypeNameTv'", TextView.class);
    // fpMoneyTv here and fpmoneyTv below are separate fields, bound from separate ids that differ
    // only in letter case. Each id must exist in the layout, or its lookup throws.
    target.fpMoneyTv = finder.findRequiredViewAsType(source, R.id.fpMoneyTv, "field 'fpMoneyTv'", TextView.class);
    target.kpByNameTv = finder.findRequiredViewAsType(source, R.id.kpByNameTv, "field 'kpByNameTv'", TextView.class);
    target.fpdateTv = finder.findRequiredViewAsType(source, R.id.fpdateTv, "field 'fpdateTv'", TextView.class);
    target.fpmoneyTv = finder.findRequiredViewAsType(source, R.id.fpmoneyTv, "field 'fpmoneyTv'", TextView.class);
    target.memoTv = finder.findRequiredViewAsType(source, R.id.memoTv, "field 'memoTv'", TextView.class);
    target.commitEdit = finder.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", EditText.class);
    target.uploadScanPjBtn = finder.findRequiredViewAsType(source, R.id.uploadScanPjBtn, "field 'uploadScanPjBtn'", TextView.class);
    target.tvFpzl = finder.findRequiredViewAsType(source, R.id.tv_fpzl, "field 'tvFpzl'", TextView.class);
    target.endtypeRadioGroup = finder.findRequiredViewAsType(source, R.id.endtypeRadioGroup, "field 'endtypeRadioGroup'", RadioGroup.class);
    // Each button is found by its own id rather than through the group, so every button must be
    // present in source under its id even when the group exists.
    target.radiobtn1 = finder.findRequiredViewAsType(source, R.id.radiobtn1, "field 'radiobtn1'", RadioButton.class);
    target.radiobtn2 = finder.findRequiredViewAsType(source, R.id.radiobtn2, "field 'radiobtn2'", RadioButton.class);
    target.radiobtn3 = finder.findRequiredViewAsType(source, R.id.radiobtn3, "field 'radiobtn3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.fpDetailTv = null;
    target.kpdateTv = null;
    target.fpnumTv = null;
    target.buyerNameTv = null;
    target.buyTypeNameTv = null;
    target.fpMoneyTv = null;
    target.kpByNameTv = null;
    target.fpdateTv = null;
    target.fpmoneyTv = null;
    target.memoTv = null;
    target.commitEdit = null;
    target.uploadScanPjBtn = null;
    target.tvFpzl = null;
    target.endtypeRadioGroup = null;
    target.radiobtn1 = null;
    target.radiobtn2 = null;
    target.radiobtn3 = null;

    this.target = null;
  }
}
