/*
 * Looks up eleven views of an OrgEvaluateNewActivity in the given source, including two of the
 * app's own view classes. OrgEvaluateNewRatingListener reaches evaluateGridview through the field
 * set here, so the grid must stay bound while that listener can fire. Unbind nulls all eleven
 * fields and releases the target, and it works only once.
 */
package com.callator.cwzx.activity.org;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.CircleImageView;
import com.callator.cwzx.view.LGridView;

public class OrgEvaluateNewActivity_ViewBinding<T extends OrgEvaluateNewActivity> implements Unbinder {
  /**
   * This is null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  public OrgEvaluateNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.titletv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titletv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    // This is looked up as a TextView despite its name, so the field must accept that type.
    target.selectDateBtn = finder.findRequiredViewAsType(source, R.id.selectDateTv, "field 'selectDateBtn'", TextView.class);
    target.dzjgFuwuLogoIv = finder.findRequiredViewAsType(source, R.id.dzjg_logo_Iv, "field 'dzjgFuwuLogoIv'", CircleImageView.class);
    target.dzjgNameTv = finder.findRequiredViewAsType(source, R.id.dzjgNameTv, "field 'dzjgNameTv'", TextView.class);
    // OrgEvaluateNewRatingListener makes this grid visible once a rating of at least one whole
    // star arrives.
    target.evaluateGridview = finder.findRequiredViewAsType(source, R.id.evaluateGridview, "field 'evaluateGridview'", LGridView.class);
    // These are four separate rating bars, looked up one by one under their own ids.
    target.orgRatingBar1 = finder.findRequiredViewAsType(source, R.id.orgRatingBar1, "field 'orgRatingBar1'", RatingBar.class);
    target.orgRatingBar2 = finder.findRequiredViewAsType(source, R.id.orgRatingBar2, "field 'orgRatingBar2'", RatingBar.class);
    target.orgRatingBar3 = finder.findRequiredViewAsType(source, R.id.orgRatingBar3, "field 'orgRatingBar3'", RatingBar.class);
    target.orgRatingBar4 = finder.findRequiredViewAsType(source, R.id.orgRatingBar4, "field 'orgRatingBar4'", RatingBar.class);
    target.evaluateEdit = finder.findRequiredViewAsType(source, R.id.evaluateEdit, "field 'evaluateEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletv = null;
    target.rightBtn = null;
    target.selectDateBtn = null;
    target.dzjgFuwuLogoIv = null;
    target.dzjgNameTv = null;
    target.evaluateGridview = null;
    target.orgRatingBar1 = null;
    target.orgRatingBar2 = null;
    target.orgRatingBar3 = null;
    target.orgRatingBar4 = null;
    target.evaluateEdit = null;

    // Dropping the target last releases the activity only after all its fields are nulled.
    this.target = null;
  }
}
