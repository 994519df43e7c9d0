/*
 * Looks up four views of an OrgListActivity in the given source and stores them in its fields.
 * Unbind nulls the same four fields and releases the target, and it may be called only once.
 */
package com.callator.cwzx.activity.org;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class OrgListActivity_ViewBinding<T extends OrgListActivity> implements Unbinder {
  /**
   * This is null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  public OrgListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // This field is filled from the rightBtn id, and the view must be a TextView or the lookup
    // throws.
    target.rightTv = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightTv'", TextView.class);
    target.orgListView = finder.findRequiredViewAsType(source, R.id.orgListView, "field 'orgListView'", ListView.class);
    target.orgCountsTv = finder.findRequiredViewAsType(source, R.id.orgcountsTv, "field 'orgCountsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightTv = null;
    target.orgListView = null;
    target.orgCountsTv = null;

    this.target = null;
  }
}
