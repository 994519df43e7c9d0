/*
 * Assigns indexGridView when constructed and clears it in unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.callator.cwzx.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.ExpandGridView;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  public IndexFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not an
    // ExpandGridView, so binding fails instead of leaving the field null.
    target.indexGridView = finder.findRequiredViewAsType(source, R.id.indexGridView, "field 'indexGridView'", ExpandGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexGridView = null;

    this.target = null;
  }
}
