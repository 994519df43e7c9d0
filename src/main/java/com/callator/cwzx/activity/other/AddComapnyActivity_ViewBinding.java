/*
 * Connects an AddComapnyActivity to its layout. The constructor looks up the title, right button,
 * company edit view, clear button and company list by id and writes them into the target's fields;
 * unbind later nulls those fields and the target reference.
 */
package com.callator.cwzx.activity.other;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class AddComapnyActivity_ViewBinding<T extends AddComapnyActivity> implements Unbinder {
  protected T target;

  public AddComapnyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the
    // requested class.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.companyEdit = finder.findRequiredViewAsType(source, R.id.create_company_Edit, "field 'companyEdit'", TextView.class);
    target.emptyEditBtn = finder.findRequiredViewAsType(source, R.id.deleteEditBtn, "field 'emptyEditBtn'", ImageView.class);
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'selectComListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.companyEdit = null;
    target.emptyEditBtn = null;
    target.selectComListView = null;

    this.target = null;
  }
}
