/*
 * Connects an UploadPJActivity to its layout and its three click actions. The constructor uses the
 * Finder to find each view in the source. It fills the target's title, right-button, list and
 * no-data fields. It also attaches debounced listeners, so the right button runs upload, and the
 * add and scan buttons run addPJ and scanPJ. unbind undoes all of this, and a second call throws.
 */
package com.callator.cwzx.activity.piaoju.upload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class UploadPJActivity_ViewBinding<T extends UploadPJActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can detach its listener; the add and scan buttons have no
   * field on the target, so these holders are the only references to them.
   */
  private View viewRightBtn;

  private View viewAddPj;

  private View viewScanPj;

  public UploadPJActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // One lookup serves both the rightBtn field and the upload click; the description string names
    // both and is only used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'upload'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.waitListView = finder.findRequiredViewAsType(source, R.id.lv_wait_upload, "field 'waitListView'", ListView.class);
    target.noDataPanel = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataPanel'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_add_pj, "method 'addPJ'");
    viewAddPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPJ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan_pj, "method 'scanPJ'");
    viewScanPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanPJ();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.waitListView = null;
    target.noDataPanel = null;

    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewAddPj.setOnClickListener(null);
    viewAddPj = null;
    viewScanPj.setOnClickListener(null);
    viewScanPj = null;

    // Dropped last, so the null check above only succeeds once every field and listener has been
    // cleared.
    this.target = null;
  }
}
