/*
 * Saves the wifi-only toggle state of the Setting page as the isOnlyWifi boolean in shared
 * preferences each time it changes.
 */
package com.callator.cwzx.activity.other.setting;

import android.widget.CompoundButton;

import com.callator.cwzx.util.SPFUitl;

class WifiOnlyToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Setting activity;

    WifiOnlyToggleListener(Setting setting) {
        this.activity = setting;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches store the same value as isChecked, and commit writes it synchronously
        // before returning.
        if (isChecked) {
            SPFUitl.getSharedPreferences().edit().putBoolean("isOnlyWifi", true).commit();
        } else {
            SPFUitl.getSharedPreferences().edit().putBoolean("isOnlyWifi", false).commit();
        }
    }
}
