/*
 * Lists one month's bills in one processing state, both read from the starting Intent; the title
 * shows the period and the state name.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.base.StatusBarBaseActivity;

import butterknife.ButterKnife;

/**
 * 某月（period）处于某处理状态（state，标题 statename）的票据，点一行看详情
 */
public class PJprogressInfoActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ListView pj_infoListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_progress_info);
        ButterKnife.bind(this);
        titleTv.setText(getIntent().getStringExtra("period") + " " + getIntent().getStringExtra("statename"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the list each time the page comes back, so it reflects changes made on a
        // bill's details page.
        PJRequest.showBills(this, pj_infoListView, getIntent().getStringExtra("period"), getIntent().getStringExtra("state"));
    }
}
