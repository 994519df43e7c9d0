/*
 * Fills eight view fields of a BusinessPartnerActivity from the given source and empties them
 * again on unbind. The constructor does every lookup at once, so one missing or mistyped view
 * fails the whole bind. Unbind nulls each field and then drops the target, so it works only once.
 */
package com.callator.cwzx.activity.business;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class BusinessPartnerActivity_ViewBinding<T extends BusinessPartnerActivity> implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null here means the bindings were already
   * released.
   */
  protected T target;

  public BusinessPartnerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted string names the field in that error.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // This is looked up as a TextView, so the target field must accept that type.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.ibAdd = finder.findRequiredViewAsType(source, R.id.ib_business_add, "field 'ibAdd'", ImageButton.class);
    target.llAddPre = finder.findRequiredViewAsType(source, R.id.ll_add_pre, "field 'llAddPre'", LinearLayout.class);
    target.gvAddAfter = finder.findRequiredViewAsType(source, R.id.gv_add_after, "field 'gvAddAfter'", GridView.class);
    target.tvCategory = finder.findRequiredViewAsType(source, R.id.tv_business_category, "field 'tvCategory'", TextView.class);
    target.etNumber = finder.findRequiredViewAsType(source, R.id.et_business_number, "field 'etNumber'", EditText.class);
    target.etMsg = finder.findRequiredViewAsType(source, R.id.et_business_msg, "field 'etMsg'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds null here and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.ibAdd = null;
    target.llAddPre = null;
    target.gvAddAfter = null;
    target.tvCategory = null;
    target.etNumber = null;
    target.etMsg = null;

    // Dropping the target last releases the activity only after all its fields are cleared.
    this.target = null;
  }
}
