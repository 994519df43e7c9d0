/*
 * Menu screen for work logs. Each of its four buttons opens either the write screen or the list
 * screen with a one-character fw value. It also holds the endpoint and the codes that the other
 * work-log screens share, plus rows, which turns a reply's resmsg into list rows.
 */
package com.callator.cwzx.activity.worklog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 工作日志：写日报、写周报、我发出的、我收到的
 */
public class WorkLogMainActivity extends StatusBarBaseActivity {
    /** 工作日志的接口，operate 见替身服务器 WorkLogApi */
    static final String URL = "http://203.0.113.10:8092/photo/app/usersvlt!doAction.action";
    /** 日志类型：日报、周报 */
    static final String DAY = "1";
    /**
     * Posted as the type parameter and stored in drafts.
     */
    static final String WEEK = "2";
    /** 列表：我收到的、我发出的（WorklogDetailDialog 的 flag "2"） */
    static final String RECEIVED = "1";
    /**
     * The type codes and list codes reuse the same "1" and "2", so an fw value only has meaning
     * together with the screen it is sent to.
     */
    static final String SENT = "2";

    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worklog_main);
        ButterKnife.bind(this);
        titleTv.setText("工作日志");
    }

    /**
     * WorkLogMainActivity_ViewBinding attaches this to the four buttons. Any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.worklog_write_day:
                toWhere(WorkLogCreateActivity.class, DAY);
                break;
            case R.id.worklog_write_week:
                toWhere(WorkLogCreateActivity.class, WEEK);
                break;
            case R.id.worklog_my_send:
                toWhere(WorkLogListPage.class, SENT);
                break;
            case R.id.worklog_my_receive:
                toWhere(WorkLogListPage.class, RECEIVED);
                break;
        }
    }

    /**
     * resmsg 里的 JSON 数组，每项一个 Map
     */
    static List<Map<String, String>> rows(String resmsg) {
        // Expects a JSON array of objects with string values. For example [{"username":"a"}] gives
        // one map holding the key username.
        return new Gson().fromJson(resmsg, new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }
}
