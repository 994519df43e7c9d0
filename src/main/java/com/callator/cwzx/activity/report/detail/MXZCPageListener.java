/*
 * Answers the ZC page's finished callback by reloading the page at index 0 of MXActivity's
 * fragments, which is that ZC page.
 */
package com.callator.cwzx.activity.report.detail;

import com.callator.cwzx.base.BaseFragment;

class MXZCPageListener implements ZC_Fragment.OnFragmentFinishedListener {
    final MXActivity activity;

    MXZCPageListener(MXActivity mxActivity) {
        activity = mxActivity;
    }

    @Override
    public void upDateFragmentData() {
        ((BaseFragment) activity.fragments.get(0)).initData();
    }
}
