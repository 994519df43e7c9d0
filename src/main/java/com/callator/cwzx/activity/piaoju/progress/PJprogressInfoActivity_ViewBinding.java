/*
 * Binds the title TextView and the info ListView of PJprogressInfoActivity through the Finder,
 * failing if either id is missing or mistyped, and clears both fields on a single allowed unbind.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class PJprogressInfoActivity_ViewBinding<T extends PJprogressInfoActivity> implements Unbinder {
  protected T target;

  public PJprogressInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.pj_infoListView = finder.findRequiredViewAsType(source, R.id.pj_info_listView, "field 'pj_infoListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.pj_infoListView = null;

    this.target = null;
  }
}
