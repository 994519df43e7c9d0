/*
 * Listens for rating changes on behalf of one OrgEvaluateNewActivity and reveals that activity's
 * evaluation grid.
 */
package com.callator.cwzx.activity.org;

import android.view.View;
import android.widget.RatingBar;

/**
 * Shows the evaluation grid once a rating above zero is given.
 */
class OrgEvaluateNewRatingListener implements RatingBar.OnRatingBarChangeListener {

    /**
     * The listener reads the grid through this activity's bound field, so the activity must stay
     * bound while ratings can change.
     */
    final OrgEvaluateNewActivity activity;


    OrgEvaluateNewRatingListener(OrgEvaluateNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates the rating, so 0.5 becomes 0 and leaves the grid alone, while 1.5
        // becomes 1 and shows it.
        int stars=(int)rating;
        // No branch hides the grid, so once a rating of 1 or more arrives it stays visible even if
        // the rating later drops to 0.
        if(stars>0){
            this.activity.evaluateGridview.setVisibility(View.VISIBLE);
        }
    }
}
