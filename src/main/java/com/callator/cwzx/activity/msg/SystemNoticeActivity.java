/*
 * Lists system notices through CompanyNoticeActivity.load with operate "1012". Rows arrive as
 * string maps, and their "time" values are reformatted for display. A SimpleAdapter then shows
 * each row's title, time and content.
 */
package com.callator.cwzx.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.chat.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 系统通知：标题、时间、内容
 */
public class SystemNoticeActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ListView lvSystemNotice;
    LinearLayout llNoData;
    RelativeLayout rlTitleBar;
    View viewGrayBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_system_notice);
        ButterKnife.bind(this);
        titleTv.setText("系统通知");
        CompanyNoticeActivity.load(this, "1012", lvSystemNotice, llNoData, json -> {
            ArrayList<HashMap<String, String>> rows = LoginForm.rows(json);
            for (HashMap<String, String> row : rows) {
                // Overwrites each row's "time" in place with the formatted value.
                row.put("time", DateUtils.getFormatTime(row.get("time")));
            }
            // The key and view-id arrays pair by index: title, time and content go to their three
            // TextViews in that order.
            return new SimpleAdapter(this, rows, R.layout.msg_item_system_notice, new String[]{"title", "time", "content"},
                    new int[]{R.id.msg_system_title, R.id.msg_system_time, R.id.msg_system_content});
        });
    }
}
