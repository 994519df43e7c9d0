/*
 * Stand-in for the Umeng share SDK, which no registry serves: the screen Sina Weibo returns to
 * after a share. The result belongs to the Weibo app, so the screen just closes once shown.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
