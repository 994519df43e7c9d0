/*
 * Binds the views of one progress-record row to the fields of its MyViewHolder. The row holds a
 * first-ball container with its ball and line, a normal-ball container with a ball between top and
 * bottom lines, four text views for name, time, state and detail, and a divider. Every lookup is
 * required, so the row layout must contain all twelve ids. unbind nulls each field and may run
 * only once.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class PJprogressInfoNewActivity$PJprogressRecordAdapter$MyViewHolder_ViewBinding<T extends PJprogressInfoNewActivity.PJprogressRecordAdapter.MyViewHolder>
    implements Unbinder {
  protected T target;

  public PJprogressInfoNewActivity$PJprogressRecordAdapter$MyViewHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    target.mIvFirstBall = finder.findRequiredViewAsType(source, R.id.iv_first_ball, "field 'mIvFirstBall'", ImageView.class);
    // findRequiredView with no type keeps this and the other line views as plain View, so any kind
    // of view with this id satisfies the lookup.
    target.mLineFirstLine = finder.findRequiredView(source, R.id.line_first_line, "field 'mLineFirstLine'");
    target.mLlFirstBallContainer = finder.findRequiredViewAsType(source, R.id.ll_first_ball_container, "field 'mLlFirstBallContainer'", LinearLayout.class);
    target.mLineNormalTop = finder.findRequiredView(source, R.id.line_normal_top, "field 'mLineNormalTop'");
    target.mIvNormalBall = finder.findRequiredViewAsType(source, R.id.iv_normal_ball, "field 'mIvNormalBall'", ImageView.class);
    target.mLineNormalBottom = finder.findRequiredView(source, R.id.line_normal_bottom, "field 'mLineNormalBottom'");
    // Both ball containers are bound for every row, whichever one the row ends up showing.
    target.mLlNormalBallContainer = finder.findRequiredViewAsType(source, R.id.ll_normal_ball_container, "field 'mLlNormalBallContainer'", LinearLayout.class);
    target.mTvProgressName = finder.findRequiredViewAsType(source, R.id.tv_progress_name, "field 'mTvProgressName'", TextView.class);
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mTvProgressState = finder.findRequiredViewAsType(source, R.id.tv_progress_state, "field 'mTvProgressState'", TextView.class);
    target.mTvProgressDetail = finder.findRequiredViewAsType(source, R.id.tv_progress_detail, "field 'mTvProgressDetail'", TextView.class);
    target.mDivideLine = finder.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFirstBall = null;
    target.mLineFirstLine = null;
    target.mLlFirstBallContainer = null;
    target.mLineNormalTop = null;
    target.mIvNormalBall = null;
    target.mLineNormalBottom = null;
    target.mLlNormalBallContainer = null;
    target.mTvProgressName = null;
    target.mTvProgressTime = null;
    target.mTvProgressState = null;
    target.mTvProgressDetail = null;
    target.mDivideLine = null;

    // Releasing the holder reference arms the guard above.
    this.target = null;
  }
}
