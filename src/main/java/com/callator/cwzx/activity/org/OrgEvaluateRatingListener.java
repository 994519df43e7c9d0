package com.callator.cwzx.activity.org;

import android.view.View;
import android.widget.RatingBar;

/**
 * Shows the bad-evaluation options for ratings of three or less and clears them
 * when coming down from a rating of four or more.
 */
class OrgEvaluateRatingListener implements RatingBar.OnRatingBarChangeListener{

    final OrgEvaluateActivity activity;
    OrgEvaluateRatingListener(OrgEvaluateActivity activity){
        this.activity = activity;
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // These are exact float matches. A half-star value such as 2.5 or 3.5 goes to the else
        // branch and hides the options.
        if(1F == rating || 2F == rating || 3F == rating || 0F == rating){
            this.activity.bad_evaluateLayout.setVisibility(View.VISIBLE);
            // Boxes are cleared only when coming down from four or more. Moving from 3 to 2 keeps
            // earlier ticks.
            if(this.activity.preRatingNum >= 4){
                this.activity.checkBox1.setChecked(false);
                this.activity.checkBox2.setChecked(false);
                this.activity.checkBox3.setChecked(false);
                this.activity.checkBox4.setChecked(false);
            }
        }else{
            this.activity.bad_evaluateLayout.setVisibility(View.GONE);
        }
        // The cast truncates, so 4.5 is stored as 4.
        this.activity.preRatingNum = (int) rating;

    }
}
