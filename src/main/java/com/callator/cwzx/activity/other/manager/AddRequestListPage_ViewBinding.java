/*
 * Finds the title TextView and the request ListView of AddRequestListPage by id when the binding
 * is built. unbind sets both fields back to null and then drops the target.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class AddRequestListPage_ViewBinding<T extends AddRequestListPage> implements Unbinder {
  protected T target;

  public AddRequestListPage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.requestListView = finder.findRequiredViewAsType(source, R.id.requestListView, "field 'requestListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.requestListView = null;

    this.target = null;
  }
}
