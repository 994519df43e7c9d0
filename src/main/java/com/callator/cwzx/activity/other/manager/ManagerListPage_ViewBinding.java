/*
 * Finds the title TextView and the member ListView of ManagerListPage by id when the binding is
 * built. unbind sets both fields back to null and then drops the target, so a second unbind
 * throws.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ManagerListPage_ViewBinding<T extends ManagerListPage> implements Unbinder {
  protected T target;

  public ManagerListPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // The field name is remeberListView, the id is remberListView, and the quoted string follows
    // the field name.
    target.remeberListView = finder.findRequiredViewAsType(source, R.id.remberListView, "field 'remeberListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.remeberListView = null;

    this.target = null;
  }
}
