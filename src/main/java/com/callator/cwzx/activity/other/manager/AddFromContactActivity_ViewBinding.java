/*
 * Finds four views of AddFromContactActivity by id in the given source and stores them in the
 * activity's fields as soon as the binding is built. unbind sets the same fields back to null. The
 * views must already exist in source when the constructor runs. The alphabet bar is the app's own
 * QuickAlphabeticBar type.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.QuickAlphabeticBar;

public class AddFromContactActivity_ViewBinding<T extends AddFromContactActivity> implements Unbinder {
  protected T target;

  public AddFromContactActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If the id is missing or the view has a different type, findRequiredViewAsType fails and its
    // message uses the quoted field name.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.contactListView = finder.findRequiredViewAsType(source, R.id.contactlistView, "field 'contactListView'", ListView.class);
    target.positionTv = finder.findRequiredViewAsType(source, R.id.fast_position, "field 'positionTv'", TextView.class);
    target.slideBar = finder.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", QuickAlphabeticBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.contactListView = null;
    target.positionTv = null;
    target.slideBar = null;

    this.target = null;
  }
}
