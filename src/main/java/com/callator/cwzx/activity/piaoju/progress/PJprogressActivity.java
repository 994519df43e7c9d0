/*
 * Shows one month's bill progress in two tabs: the left panel lists that month's uploaded bills,
 * and the right lists how many bills are in each processing state. period starts at the current
 * month and changes through a year-month picker. load sends both requests on every onResume and
 * after every pick. states holds the rows behind the right list, so a tap opens
 * PJprogressInfoActivity with that row's state, its name and the period.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.dialog.ShowWheelYMDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 做账进度：所选月份上传的票据（上传进度），和这些票据按处理状态的张数（处理进度），
 * 点一种状态看该状态的票据。
 */
public class PJprogressActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView uploadProgressTv;
    TextView uploadProgressLine;
    TextView doProgressTv;
    TextView doProgressLine;
    ListView uploadProgressListView;
    ImageView selectDateBtn;
    ListView doProgressListView;
    LinearLayout leftPanel;
    LinearLayout rightPanel;

    private TextView periodTv;
    private String period;
    /**
     * Replaced by each 403 answer; the right list's adapter and its click listener both read it by
     * position.
     */
    private ArrayList<Map<String, String>> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_progress);
        ButterKnife.bind(this);
        titleTv.setText("做账进度");
        periodTv = (TextView) findViewById(R.id.tv_progress_period);
        // The month text comes from DZFDateFormatUtils.format5, and the same string is sent as
        // period.
        period = DZFDateFormatUtils.format5.format(new Date());
        periodTv.setText(period);
        View.OnClickListener selectDate = v -> new ShowWheelYMDialog(this).setShowBottonDialog((date, fullname) -> {
            period = date;
            periodTv.setText(date);
            // A newly picked month reloads both lists at once instead of waiting for onResume.
            load();
        });
        selectDateBtn.setOnClickListener(selectDate);
        periodTv.setOnClickListener(selectDate);
        uploadProgressTv.setOnClickListener(v -> showTab(true));
        doProgressTv.setOnClickListener(v -> showTab(false));
        doProgressListView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, PJprogressInfoActivity.class).putExtra("period", period)
                        .putExtra("state", states.get(position).get("state"))
                        .putExtra("statename", states.get(position).get("statename"))));
        // The upload tab starts selected; there is no load here because onResume runs next and
        // loads.
        showTab(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches both lists whenever the page comes back into view, for example after returning
        // from a bill's details.
        load();
    }

    private void load() {
        // A null state asks for all of the month's uploaded bills rather than one state.
        PJRequest.showBills(this, uploadProgressListView, period, null);
        RequestParams params = PJRequest.params("403");
        params.put("period", period);
        PJRequest.post(this, params, info -> {
            states = PJRequest.rows(info);
            doProgressListView.setAdapter(new SimpleAdapter(this, states, R.layout.bills_item_state,
                    new String[]{"statename", "count"}, new int[]{R.id.tv_state_name, R.id.tv_state_count}));
        });
    }

    /**
     * The tab labels swap colour and underline; the underline goes INVISIBLE so its space stays,
     * while the hidden panel goes GONE.
     */
    private void showTab(boolean upload) {
        int selected = ContextCompat.getColor(this, R.color.toplayout_color_);
        int normal = ContextCompat.getColor(this, R.color.text_dark);
        uploadProgressTv.setTextColor(upload ? selected : normal);
        doProgressTv.setTextColor(upload ? normal : selected);
        uploadProgressLine.setVisibility(upload ? View.VISIBLE : View.INVISIBLE);
        doProgressLine.setVisibility(upload ? View.INVISIBLE : View.VISIBLE);
        leftPanel.setVisibility(upload ? View.VISIBLE : View.GONE);
        rightPanel.setVisibility(upload ? View.GONE : View.VISIBLE);
    }
}
