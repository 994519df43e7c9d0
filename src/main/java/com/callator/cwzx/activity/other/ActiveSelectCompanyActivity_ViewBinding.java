/*
 * Connects an ActiveSelectCompanyActivity to its layout. The constructor finds the right-hand text
 * view and the company list by id and stores them in the target's fields; unbind clears both
 * fields and its own target reference.
 */
package com.callator.cwzx.activity.other;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ActiveSelectCompanyActivity_ViewBinding<T extends ActiveSelectCompanyActivity> implements Unbinder {
  protected T target;

  public ActiveSelectCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'selectComListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRight = null;
    target.selectComListView = null;

    this.target = null;
  }
}
