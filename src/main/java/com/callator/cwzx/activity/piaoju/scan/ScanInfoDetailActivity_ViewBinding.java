/*
 * Attaches the detail screen's text views and detailLayout to ScanInfoDetailActivity's fields and
 * clears them in unbind. Construction and unbind form one pair: after unbind the target reference
 * is gone, and another unbind throws.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ScanInfoDetailActivity_ViewBinding<T extends ScanInfoDetailActivity> implements Unbinder {
  protected T target;

  public ScanInfoDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The shared titleTextView id is stored in a field named titleTv here. A missing id or wrong
    // view class makes the lookup throw IllegalStateException naming that field.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.kperComNameTv = finder.findRequiredViewAsType(source, R.id.kperComNameTv, "field 'kperComNameTv'", TextView.class);
    target.kpdate_tv = finder.findRequiredViewAsType(source, R.id.kpdate_tv, "field 'kpdate_tv'", TextView.class);
    target.kpmoney_tv = finder.findRequiredViewAsType(source, R.id.kpmoney_tv, "field 'kpmoney_tv'", TextView.class);
    target.kpcode_tv = finder.findRequiredViewAsType(source, R.id.kpcode_tv, "field 'kpcode_tv'", TextView.class);
    target.fpnum_tv = finder.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnum_tv'", TextView.class);
    target.detailLayout = finder.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.kperComNameTv = null;
    target.kpdate_tv = null;
    target.kpmoney_tv = null;
    target.kpcode_tv = null;
    target.fpnum_tv = null;
    target.detailLayout = null;

    // The target is dropped only after every field is nulled, and that marks the binding as used
    // up.
    this.target = null;
  }
}
