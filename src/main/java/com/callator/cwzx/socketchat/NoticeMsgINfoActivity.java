/*
 * Shows one notice from the extras sent by the notice list. The title goes into the small header
 * line, time is a millisecond timestamp formatted with DateUtils, and content is shown as it is. A
 * missing time extra defaults to 0 and becomes new Date(0).
 */
package com.callator.cwzx.socketchat;

import android.os.Bundle;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.chat.utils.DateUtils;

import java.util.Date;

import butterknife.ButterKnife;

/**
 * 通知详情：来源（title）、时间（time，毫秒）、内容（content）
 */
public class NoticeMsgINfoActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView smallTv;
    TextView dateTv;
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_notice_info_activity);
        ButterKnife.bind(this);
        titleTv.setText("通知详情");
        smallTv.setText(getIntent().getStringExtra("title"));
        dateTv.setText(DateUtils.getTimestampString(new Date(getIntent().getLongExtra("time", 0))));
        contentTv.setText(getIntent().getStringExtra("content"));
    }
}
