/*
 * Connects a ContactListActivity to its layout. The constructor fills the title text, the search
 * entry panel and the contact container from their ids; unbind nulls those fields and drops the
 * target.
 */
package com.callator.cwzx.activity.other;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ContactListActivity_ViewBinding<T extends ContactListActivity> implements Unbinder {
  protected T target;

  public ContactListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw.
    target.titletv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titletv'", TextView.class);
    target.toSearchPage = finder.findRequiredViewAsType(source, R.id.item1_panel_, "field 'toSearchPage'", LinearLayout.class);
    target.contactLayout = finder.findRequiredViewAsType(source, R.id.contactLayout, "field 'contactLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletv = null;
    target.toSearchPage = null;
    target.contactLayout = null;

    this.target = null;
  }
}
