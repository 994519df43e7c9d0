/*
 * Shows the boss's day, month and tax report pages in the shared tab host. Each page is reloaded
 * when its tab is selected. The host exposes the period that a page last posted.
 */
package com.callator.cwzx.activity.report;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.callator.cwzx.activity.report.boss.DayReportFragment;
import com.callator.cwzx.activity.report.boss.MonthReportFragment;
import com.callator.cwzx.activity.report.boss.NSReportFragment;
import com.callator.cwzx.base.BaseFragment;
import com.callator.cwzx.dao.MessageEvent;

/**
 * 老板看账：日报、月报、纳税三页，共用所选期间
 */
public class BossReportActivity extends ReportTabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MonthReportFragment month = new MonthReportFragment();
        // The month page's finished callback points back at its own initData, so when that
        // callback fires the page reloads itself.
        month.setOnFragmentFinishedListener(month::initData);
        showTabs("老板看账", new DayReportFragment(), month, new NSReportFragment());
        // Selecting a tab calls initData on that page; every page's view already exists because
        // showTabs keeps all pages offscreen.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((BaseFragment) fragments.get(position)).initData();
            }
        });
    }

    /**
     * Gives the period recorded by ReportTabsActivity.onTimeSelected; it is null until some page
     * has posted a MessageEvent.
     */
    public MessageEvent getSelectedTime() {
        return period;
    }
}
