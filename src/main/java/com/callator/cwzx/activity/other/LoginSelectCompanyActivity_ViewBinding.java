/*
 * Finds the title text view and the company list view in the given source, stores them in the
 * activity's fields, and returns itself as the Unbinder that later clears them. Each instance can
 * be unbound once; a second call finds target already null and throws IllegalStateException.
 */
package com.callator.cwzx.activity.other;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class LoginSelectCompanyActivity_ViewBinding<T extends LoginSelectCompanyActivity> implements Unbinder {
  protected T target;

  public LoginSelectCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that message. If the second lookup throws, the first field
    // stays assigned and no Unbinder exists to clear it.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.select_company_listView, "field 'selectComListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.selectComListView = null;

    this.target = null;
  }
}
