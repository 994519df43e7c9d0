/*
 * Base activity that routes Android runtime-permission handling through EasyPermissions.
 * requestRuntimePermissions starts a request only when a permission is missing. The system result
 * arrives in onRequestPermissionsResult, which forwards it to EasyPermissions, and that library
 * then calls onPermissionsGranted or onPermissionsDenied here.
 */
package com.callator.cwzx.base;

import android.os.Bundle;

import com.callator.cwzx.util.MyLog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends SuperActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only logs the request code and the granted list; subclasses override this to act on a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        MyLog.LogShitou("requestCode:" + requestCode + "----perms:" + perms);
    }

    /**
     * Denials are dropped here; a subclass must override this to react to them.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 系统回调
     *
     * @param requestCode 申请码
     * @param permissions 申请的权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * 申请运行时权限
     *
     * @param perms 申请的权限
     */
    public void requestRuntimePermissions(String[] perms, int requestCode) {
        // If every permission in perms is already held, no request is made and neither callback
        // fires. Callers must not wait on onPermissionsGranted in that case.
        if (!EasyPermissions.hasPermissions(this, perms)) {// 尚未授权
            EasyPermissions.requestPermissions(this, "打开对应权限", requestCode, perms);//弹出框
        }
    }

}
