/*
 * Binds the title TextView and the notification ToggleButton of the activity at construction, then
 * clears both in unbind.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class NotificationSetActivity_ViewBinding<T extends NotificationSetActivity> implements Unbinder {
  protected T target;

  public NotificationSetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // A ToggleButton is a CompoundButton, so the activity can attach a checked-change listener
    // such as PushToggleListener to this field.
    target.notificationToogleBtn = finder.findRequiredViewAsType(source, R.id.receiverNotificationBtn, "field 'notificationToogleBtn'", ToggleButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.notificationToogleBtn = null;

    this.target = null;
  }
}
