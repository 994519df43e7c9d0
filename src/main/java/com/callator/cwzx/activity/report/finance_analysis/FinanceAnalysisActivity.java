/*
 * Hosts the finance-analysis tabs: the expense-share page first and the profit-growth page second.
 * Both page loading and tab changes are routed through listener classes in this package.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import android.os.Bundle;

import com.callator.cwzx.activity.report.ReportTabsActivity;

/**
 * 财务分析：支出比重（按月）、利润增长（按年）两页
 */
public class FinanceAnalysisActivity extends ReportTabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCBZ_Fragment zcbz = new ZCBZ_Fragment();
        // The callback reloads index 0, which is this ZCBZ page, as it is passed first to
        // showTabs.
        zcbz.setOnFragmentFinishedListener(new ZCBZPageListener(this));
        showTabs("财务分析", zcbz, new LRZZ_Fragment());
        viewPager.addOnPageChangeListener(new FinanceAnalysisPageChangeListener(this));
    }
}
