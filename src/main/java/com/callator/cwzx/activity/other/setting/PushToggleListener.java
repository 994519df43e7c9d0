/*
 * Turns JPush delivery on or off as the toggle changes and saves the new state under isRev in
 * shared preferences.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.callator.cwzx.util.SPFUitl;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSetActivity activity;

    PushToggleListener(NotificationSetActivity notificationSetActivity) {
        this.activity = notificationSetActivity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            JPushInterface.resumePush(this.activity);
        } else {
            JPushInterface.stopPush(this.activity);
        }
        // This runs after either branch, and commit writes synchronously, so the saved flag
        // matches isChecked when this returns.
        SPFUitl.getSharedPreferences().edit().putBoolean("isRev", isChecked).commit();
    }
}
