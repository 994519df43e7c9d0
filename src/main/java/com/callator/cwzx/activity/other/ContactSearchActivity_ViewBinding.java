/*
 * Connects a ContactSearchActivity to its layout. The constructor assigns the finish text, the
 * result list and the search edit box from their ids; unbind clears those fields and then the
 * target reference.
 */
package com.callator.cwzx.activity.other;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ContactSearchActivity_ViewBinding<T extends ContactSearchActivity> implements Unbinder {
  protected T target;

  public ContactSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must contain
    // all three views.
    target.finishBtn = finder.findRequiredViewAsType(source, R.id.finishTv, "field 'finishBtn'", TextView.class);
    target.contactListView = finder.findRequiredViewAsType(source, R.id.contact_search_listView, "field 'contactListView'", ListView.class);
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishBtn = null;
    target.contactListView = null;
    target.searchEdit = null;

    this.target = null;
  }
}
