package com.callator.cwzx.activity.report.detail;

import com.callator.cwzx.base.BaseFragment;

class MXActivity$2 implements ZC_Fragment.OnFragmentFinishedListener {
    final MXActivity activity;

    MXActivity$2(MXActivity mxActivity) {
        activity = mxActivity;
    }

    @Override
    public void upDateFragmentData() {
        ((BaseFragment) activity.fragments.get(0)).initData();
    }
}
