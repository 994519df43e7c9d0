/*
 * Looks up ModifyCorpINdustryActivity's industry list, title and save button by id when
 * constructed, and nulls those fields on unbind.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ModifyCorpINdustryActivity_ViewBinding<T extends ModifyCorpINdustryActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups are required and typed: a missing id or a view of another class fails here, naming
   * the quoted field. R.id.rightBtn is treated as a TextView.
   */
  public ModifyCorpINdustryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.corpIndustryListView = finder.findRequiredViewAsType(source, R.id.corp_industryListView, "field 'corpIndustryListView'", ListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'saveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds, since it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.corpIndustryListView = null;
    target.titleTv = null;
    target.saveBtn = null;

    this.target = null;
  }
}
