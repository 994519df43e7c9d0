/*
 * Finds the search EditText, the result ListView and the finish TextView of ManagerSearchPage by
 * id when the binding is built. unbind sets all three fields back to null and then drops target.
 * Because target is null afterwards, calling unbind twice throws.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ManagerSearchPage_ViewBinding<T extends ManagerSearchPage> implements Unbinder {
  protected T target;

  public ManagerSearchPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.searchEdit = finder.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.searchListView = finder.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
    // finishTv is found as a TextView, so any clickable text view under that id satisfies the
    // lookup.
    target.finishTv = finder.findRequiredViewAsType(source, R.id.finishTv, "field 'finishTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.searchListView = null;
    target.finishTv = null;

    this.target = null;
  }
}
