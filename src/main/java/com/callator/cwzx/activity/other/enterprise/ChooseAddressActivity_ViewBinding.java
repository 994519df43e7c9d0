/*
 * Fills ChooseAddressActivity's title, right-button and list fields by view id on construction,
 * and nulls them again on unbind.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here, and the quoted field
   * name appears in the error. R.id.rightBtn is typed as a TextView.
   */
  public ChooseAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'commitBtn'", TextView.class);
    target.cityArealistView = finder.findRequiredViewAsType(source, R.id.cityareaListView, "field 'cityArealistView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.commitBtn = null;
    target.cityArealistView = null;

    this.target = null;
  }
}
