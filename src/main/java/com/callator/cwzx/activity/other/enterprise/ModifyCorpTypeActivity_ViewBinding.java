/*
 * Looks up ModifyCorpTypeActivity's title, save button and type list by id when constructed, and
 * nulls those fields on unbind.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ModifyCorpTypeActivity_ViewBinding<T extends ModifyCorpTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Required, typed lookups: a missing id or a view of the wrong class fails at bind time, naming
   * the quoted field.
   */
  public ModifyCorpTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'saveBtn'", TextView.class);
    target.corpTypeListView = finder.findRequiredViewAsType(source, R.id.corpTypeListView, "field 'corpTypeListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.saveBtn = null;
    target.corpTypeListView = null;

    this.target = null;
  }
}
