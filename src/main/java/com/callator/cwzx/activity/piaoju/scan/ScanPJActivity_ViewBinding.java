/*
 * Binds ScanPJActivity's title, right button, result panel and two action views, and releases them
 * in unbind.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class ScanPJActivity_ViewBinding<T extends ScanPJActivity> implements Unbinder {
  protected T target;

  public ScanPJActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // rightBtn, reScan2CodeBtn and openCameraBtn are looked up as TextView, so the layout views
    // may be a TextView or a subclass such as Button. A view of any other class makes the lookup
    // throw.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.scanResultDoPanel = finder.findRequiredViewAsType(source, R.id.scanResultDoPanel, "field 'scanResultDoPanel'", LinearLayout.class);
    target.reScan2CodeBtn = finder.findRequiredViewAsType(source, R.id.reScan2CodeBtn, "field 'reScan2CodeBtn'", TextView.class);
    target.openCameraBtn = finder.findRequiredViewAsType(source, R.id.openCameraBtn, "field 'openCameraBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is one-shot; this null check catches a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.scanResultDoPanel = null;
    target.reScan2CodeBtn = null;
    target.openCameraBtn = null;

    this.target = null;
  }
}
