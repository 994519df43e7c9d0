/*
 * Binds the notice detail screen's title, heading, date and body TextViews into the
 * NoticeMsgINfoActivity target, and nulls them on unbind.
 */
package com.callator.cwzx.socketchat;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class NoticeMsgINfoActivity_ViewBinding<T extends NoticeMsgINfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and cast to TextView, so a missing id or a view of another type throws
   * at bind time.
   */
  public NoticeMsgINfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.smallTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'smallTv'", TextView.class);
    target.dateTv = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.contentTv = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.smallTv = null;
    target.dateTv = null;
    target.contentTv = null;

    this.target = null;
  }
}
