package com.callator.cwzx.activity.other.setting;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.callator.cwzx.util.SPFUitl;

class NotificationSetActivity$1 implements CompoundButton.OnCheckedChangeListener {
    final NotificationSetActivity outer;

    NotificationSetActivity$1(NotificationSetActivity notificationSetActivity) {
        this.outer = notificationSetActivity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // JPush is resumed or stopped for this context to match the toggle.
        if (isChecked) {
            JPushInterface.resumePush(this.outer);
        } else {
            JPushInterface.stopPush(this.outer);
        }
        // The choice is stored under "isRev" with a synchronous commit(), so it is written before
        // the listener returns.
        SPFUitl.getSharedPreferences().edit().putBoolean("isRev", isChecked).commit();
    }
}
