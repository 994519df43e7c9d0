/*
 * Looks up the scan-failure screen's views and assigns them to ScanFailDoActivity's fields, then
 * clears them again in unbind. The constructor does every lookup at once against source. The
 * activity's fields are usable only after construction returns and until unbind runs. Unbind works
 * once; a second call finds target null and throws.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ScanFailDoActivity_ViewBinding<T extends ScanFailDoActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  public ScanFailDoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class; the quoted field name only appears in that error message. Lookups run in
    // order, so one failure leaves the earlier fields set and the later ones untouched.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.ibAddPj = finder.findRequiredViewAsType(source, R.id.ib_edit_add_pj, "field 'ibAddPj'", ImageButton.class);
    target.gvAddPj = finder.findRequiredViewAsType(source, R.id.gv_edit_add_pj, "field 'gvAddPj'", GridView.class);
    target.flAddPj = finder.findRequiredViewAsType(source, R.id.fl_add_pj, "field 'flAddPj'", FrameLayout.class);
    target.tvScanFailDate = finder.findRequiredViewAsType(source, R.id.tv_scan_fail_date, "field 'tvScanFailDate'", TextView.class);
    target.llScanFailDate = finder.findRequiredViewAsType(source, R.id.ll_scan_fail_date, "field 'llScanFailDate'", LinearLayout.class);
    target.rgJsfs = finder.findRequiredViewAsType(source, R.id.rg_jsfs, "field 'rgJsfs'", RadioGroup.class);
    target.moneyEt = finder.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    target.summaryTv = finder.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
    target.llZy = finder.findRequiredViewAsType(source, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    target.btnUploadStart = finder.findRequiredViewAsType(source, R.id.btn_upload_start, "field 'btnUploadStart'", Button.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llScanFail = finder.findRequiredViewAsType(source, R.id.ll_scan_fail, "field 'llScanFail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.ibAddPj = null;
    target.gvAddPj = null;
    target.flAddPj = null;
    target.tvScanFailDate = null;
    target.llScanFailDate = null;
    target.rgJsfs = null;
    target.moneyEt = null;
    target.summaryTv = null;
    target.llZy = null;
    target.btnUploadStart = null;
    target.etRemark = null;
    target.llScanFail = null;

    // Dropping the reference means this binding no longer holds the activity once unbound.
    this.target = null;
  }
}
