/*
 * Click handler for a ShowBigImageActivity that checks camera and external-storage write
 * permissions through EasyPermissions. It calls the activity's openAblum with 10 only when both
 * are granted; otherwise it shows a toast and stops.
 */
package com.callator.cwzx.activity.other;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.util.MyLog;

import pub.devrel.easypermissions.EasyPermissions;

@NBSInstrumented
class AlbumClickListener implements View.OnClickListener {
    final ShowBigImageActivity activity;

    AlbumClickListener(ShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String[] perms = new String[2];

        perms[0] = "android.permission.CAMERA";

        perms[1] = "android.permission.WRITE_EXTERNAL_STORAGE";

        // hasPermissions is true only when every entry in perms is granted, so one missing grant
        // is enough to block the album.
        boolean hasPerms = EasyPermissions.hasPermissions(this.activity, perms);
        if (!hasPerms) {
            MyLog.showToast(this.activity, "没有相机或者读写权限，请到权限管理中打开相应权限");
            // The exit call comes before the early return so each enter event still gets a
            // matching exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.openAblum(10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
