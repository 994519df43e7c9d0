/*
 * Hosts the balance-sheet tabs with an assets page and a liabilities-and-equity page. Both pages
 * report their month into selectedTime through their listeners, which makes it the month the pages
 * share. Tab selection reloads a page.
 */
package com.callator.cwzx.activity.report.zcfz;

import android.os.Bundle;

import com.callator.cwzx.activity.report.ReportTabsActivity;

/**
 * 资产负债：资产、负债和权益两页，共用所选月份
 */
public class ZCFZ_Activity extends ReportTabsActivity {
    /**
     * Written by both page listeners; it is null until either page reports a month, and the
     * inherited period field is not used.
     */
    String selectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCFragment zc = new ZCFragment();
        zc.setOnFragmentFinishedListener(new ZCPageListener(this));
        FZ_QYFragment fz = new FZ_QYFragment();
        fz.setOnFZFragmentListener(new FZQYPageListener(this));
        showTabs("资产负债", zc, fz);
        viewPager.addOnPageChangeListener(new ZCFZPageChangeListener(this));
    }

    /**
     * The last month reported by either page; both write the same field, so the more recent report
     * wins.
     */
    public String getSelectedTime() {
        return selectedTime;
    }
}
