package com.callator.cwzx.activity.report.zcfz;

import android.os.Bundle;

import com.callator.cwzx.activity.report.ReportTabsActivity;

/**
 * 资产负债：资产、负债和权益两页，共用所选月份
 */
public class ZCFZ_Activity extends ReportTabsActivity {
    String selectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCFragment zc = new ZCFragment();
        zc.setOnFragmentFinishedListener(new ZCFZ_Activity$2(this));
        FZ_QYFragment fz = new FZ_QYFragment();
        fz.setOnFZFragmentListener(new ZCFZ_Activity$3(this));
        showTabs("资产负债", zc, fz);
        viewPager.addOnPageChangeListener(new ZCFZ_Activity$1(this));
    }

    public String getSelectedTime() {
        return selectedTime;
    }
}
