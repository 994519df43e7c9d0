/*
 * Shows a switch that mirrors whether JPush is stopped for this app; PushToggleListener stops or
 * resumes push and stores the choice as the switch flips.
 */
package com.callator.cwzx.activity.other.setting;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;

/**
 * 消息通知：接收推送开关
 */
public class NotificationSetActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ToggleButton notificationToogleBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_notification);
        ButterKnife.bind(this);
        titleTv.setText("消息通知");
        // The checked state is set before the listener is attached, so opening the page does not
        // itself stop or resume push.
        notificationToogleBtn.setChecked(!JPushInterface.isPushStopped(this));
        notificationToogleBtn.setOnCheckedChangeListener(new PushToggleListener(this));
    }
}
