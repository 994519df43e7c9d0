/*
 * Looks up nine views of an OrgEvaluateActivity in the given source and stores them in its fields.
 * OrgEvaluateRatingListener reads bad_evaluateLayout and the four check boxes through these
 * fields, so it must not run before binding or after unbind. Unbind nulls every field and releases
 * the target, and it may be called only once.
 */
package com.callator.cwzx.activity.org;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class OrgEvaluateActivity_ViewBinding<T extends OrgEvaluateActivity> implements Unbinder {
  /**
   * This is null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  public OrgEvaluateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the error.
    target.evaluateEdit = finder.findRequiredViewAsType(source, R.id.evaluateEditText, "field 'evaluateEdit'", EditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.orgEvaluateRatingBar = finder.findRequiredViewAsType(source, R.id.orgEvaluateRatingBar, "field 'orgEvaluateRatingBar'", RatingBar.class);
    // OrgEvaluateRatingListener shows this layout for ratings of 0 to 3 and hides it for any other
    // rating.
    target.bad_evaluateLayout = finder.findRequiredViewAsType(source, R.id.bad_evaluateLayout, "field 'bad_evaluateLayout'", LinearLayout.class);
    // The rating listener unchecks these four boxes when the rating drops to 3 or below from 4 or
    // more.
    target.checkBox1 = finder.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = finder.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = finder.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = finder.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateEdit = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.orgEvaluateRatingBar = null;
    target.bad_evaluateLayout = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;

    this.target = null;
  }
}
