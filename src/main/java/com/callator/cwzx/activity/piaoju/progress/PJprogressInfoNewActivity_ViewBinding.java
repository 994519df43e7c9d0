/*
 * Binds the views of PJprogressInfoNewActivity to its fields through the Finder and clears them on
 * unbind. These cover the title and history state, the upload date, an LGridView with its
 * paymethod, memo and mny text, a RecyclerView of records, the reupload, refuse and agree buttons,
 * the re-edit text, a spacer and the containing layouts. Each typed lookup checks the view's
 * class, so changing a layout view's type breaks binding at construction. unbind may run only
 * once.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.LGridView;

public class PJprogressInfoNewActivity_ViewBinding<T extends PJprogressInfoNewActivity> implements Unbinder {
  protected T target;

  public PJprogressInfoNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.mHistoryState = finder.findRequiredViewAsType(source, R.id.history_state, "field 'mHistoryState'", TextView.class);
    target.mItemUploadmsgDate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_date, "field 'mItemUploadmsgDate'", TextView.class);
    // The grid is the app's own LGridView, so the layout must use that class for this id.
    target.mHistoryGrideview = finder.findRequiredViewAsType(source, R.id.history_grideview, "field 'mHistoryGrideview'", LGridView.class);
    target.mHistoryGrideviewPaymethod = finder.findRequiredViewAsType(source, R.id.history_grideview_paymethod, "field 'mHistoryGrideviewPaymethod'", TextView.class);
    target.mHistoryGrideviewMemo = finder.findRequiredViewAsType(source, R.id.history_grideview_memo, "field 'mHistoryGrideviewMemo'", TextView.class);
    target.mHistoryGrideviewMny = finder.findRequiredViewAsType(source, R.id.history_grideview_mny, "field 'mHistoryGrideviewMny'", TextView.class);
    // The RecyclerView comes from the support library, matching the android.support import; a
    // layout using another RecyclerView class would fail this typed lookup.
    target.mRecyclerViewRecord = finder.findRequiredViewAsType(source, R.id.recycler_view_record, "field 'mRecyclerViewRecord'", RecyclerView.class);
    target.mHistoryGrideviewReupload = finder.findRequiredViewAsType(source, R.id.history_grideview_reupload, "field 'mHistoryGrideviewReupload'", Button.class);
    target.mBtnDescribeRefuse = finder.findRequiredViewAsType(source, R.id.btn_describe_refuse, "field 'mBtnDescribeRefuse'", Button.class);
    target.mBtnDescribeAgree = finder.findRequiredViewAsType(source, R.id.btn_describe_agree, "field 'mBtnDescribeAgree'", Button.class);
    target.mLlContainerRecord = finder.findRequiredViewAsType(source, R.id.ll_container_record, "field 'mLlContainerRecord'", LinearLayout.class);
    target.mTvReEditPj = finder.findRequiredViewAsType(source, R.id.tv_reEditPj, "field 'mTvReEditPj'", TextView.class);
    // mViewSpace is looked up untyped and stays a plain View.
    target.mViewSpace = finder.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRlDescribeContainer = finder.findRequiredViewAsType(source, R.id.rl_describe_container, "field 'mRlDescribeContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.mHistoryState = null;
    target.mItemUploadmsgDate = null;
    target.mHistoryGrideview = null;
    target.mHistoryGrideviewPaymethod = null;
    target.mHistoryGrideviewMemo = null;
    target.mHistoryGrideviewMny = null;
    target.mRecyclerViewRecord = null;
    target.mHistoryGrideviewReupload = null;
    target.mBtnDescribeRefuse = null;
    target.mBtnDescribeAgree = null;
    target.mLlContainerRecord = null;
    target.mTvReEditPj = null;
    target.mViewSpace = null;
    target.mLlContent = null;
    target.mRlDescribeContainer = null;

    // Releasing the activity reference arms the guard above.
    this.target = null;
  }
}
