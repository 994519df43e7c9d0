/*
 * Looks up six views of an OrgMainActivity in the given source and stores them in its fields. The
 * lookups all happen in the constructor, so one missing view fails the whole bind. Unbind nulls
 * the same six fields and releases the target, and it works only once.
 */
package com.callator.cwzx.activity.org;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class OrgMainActivity_ViewBinding<T extends OrgMainActivity> implements Unbinder {
  /**
   * This is null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  public OrgMainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the error.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.default_noOrgPanel = finder.findRequiredViewAsType(source, R.id.default_no_org_panel, "field 'default_noOrgPanel'", LinearLayout.class);
    target.orgSelectedListView = finder.findRequiredViewAsType(source, R.id.orgSelectedListView, "field 'orgSelectedListView'", ListView.class);
    // All three button fields are looked up as TextView, so the target fields must accept that
    // type.
    target.reSelectDzjgBtn = finder.findRequiredViewAsType(source, R.id.reSelectDzjgBtn, "field 'reSelectDzjgBtn'", TextView.class);
    target.evaluateDzjgBtn = finder.findRequiredViewAsType(source, R.id.evaluateDzjgBtn, "field 'evaluateDzjgBtn'", TextView.class);
    target.select_orgBtn = finder.findRequiredViewAsType(source, R.id.select_org_btn, "field 'select_orgBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.default_noOrgPanel = null;
    target.orgSelectedListView = null;
    target.reSelectDzjgBtn = null;
    target.evaluateDzjgBtn = null;
    target.select_orgBtn = null;

    this.target = null;
  }
}
