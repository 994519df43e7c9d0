/*
 * Looks up the views of PJprogressActivity through ButterKnife's Finder and assigns them to the
 * activity's fields, then clears them on unbind. The constructor does every lookup at once, so the
 * layout must already be in place on the source. Each lookup is required and fails if the id is
 * missing or the view is of another type. unbind may run only once, because it nulls target and a
 * second call throws.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class PJprogressActivity_ViewBinding<T extends PJprogressActivity> implements Unbinder {
  protected T target;

  /**
   * source is what the Finder searches, such as the activity or a root view; the quoted field name
   * only serves to describe a failed lookup.
   */
  public PJprogressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.uploadProgressTv = finder.findRequiredViewAsType(source, R.id.upload_progressTv, "field 'uploadProgressTv'", TextView.class);
    // The progress lines are bound as TextView, so the layout views with these ids must be
    // TextViews or the typed lookup fails.
    target.uploadProgressLine = finder.findRequiredViewAsType(source, R.id.upload_progressLine, "field 'uploadProgressLine'", TextView.class);
    target.doProgressTv = finder.findRequiredViewAsType(source, R.id.do_progressTv, "field 'doProgressTv'", TextView.class);
    target.doProgressLine = finder.findRequiredViewAsType(source, R.id.do_progressLine, "field 'doProgressLine'", TextView.class);
    target.uploadProgressListView = finder.findRequiredViewAsType(source, R.id.uploadProgressListView, "field 'uploadProgressListView'", ListView.class);
    // selectDateBtn takes the view with id rightImageBtn rather than an id matching its name, so
    // renaming that layout id means changing this line.
    target.selectDateBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'selectDateBtn'", ImageView.class);
    target.doProgressListView = finder.findRequiredViewAsType(source, R.id.doProgressListView, "field 'doProgressListView'", ListView.class);
    target.leftPanel = finder.findRequiredViewAsType(source, R.id.leftpanel_, "field 'leftPanel'", LinearLayout.class);
    target.rightPanel = finder.findRequiredViewAsType(source, R.id.rightpanel_, "field 'rightPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.uploadProgressTv = null;
    target.uploadProgressLine = null;
    target.doProgressTv = null;
    target.doProgressLine = null;
    target.uploadProgressListView = null;
    target.selectDateBtn = null;
    target.doProgressListView = null;
    target.leftPanel = null;
    target.rightPanel = null;

    // Dropping the reference releases the activity and arms the guard above.
    this.target = null;
  }
}
