/*
 * Hosts the ledger-detail tabs in the shared tab host with five pages. The first page reloads
 * itself through MXZCPageListener, and every tab selection reloads that page through
 * MXPageChangeListener. The range chosen on any page is exposed as the selected time.
 */
package com.callator.cwzx.activity.report.detail;

import android.os.Bundle;

import com.callator.cwzx.activity.report.ReportTabsActivity;
import com.callator.cwzx.dao.MessageEvent;

/**
 * 明细账：资产、负债、权益、成本、损益五页，共用所选的起止月份
 */
public class MXActivity extends ReportTabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZC_Fragment zc = new ZC_Fragment();
        // Its finished callback reloads index 0 of fragments, which is this same ZC page.
        zc.setOnFragmentFinishedListener(new MXZCPageListener(this));
        showTabs("明细账", zc, new FZ_Fragment(), new QY_Fragment(), new CB_Fragment(), new SY_Fragment());
        viewPager.addOnPageChangeListener(new MXPageChangeListener(this));
    }

    /**
     * Returns the range stored from the last posted MessageEvent, or null if none has been posted.
     */
    public MessageEvent getSelectedTime() {
        return period;
    }
}
