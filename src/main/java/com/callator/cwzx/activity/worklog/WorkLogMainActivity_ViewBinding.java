/*
 * Binds WorkLogMainActivity's title view and routes taps on its four menu buttons to
 * target.onClick. The views are kept in clickViews so unbind can detach their listeners. Calling
 * unbind a second time throws.
 */
package com.callator.cwzx.activity.worklog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class WorkLogMainActivity_ViewBinding<T extends WorkLogMainActivity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  public WorkLogMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // The order does not matter, because onClick switches on the tapped view's id.
    int[] ids = {R.id.worklog_write_day, R.id.worklog_write_week, R.id.worklog_my_send, R.id.worklog_my_receive};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = finder.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener drops a tap that arrives before the previous one has been
      // handled, so a quick double tap opens only one screen.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
