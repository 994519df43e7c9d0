/*
 * Opens the multi-image picker activity for a result. It passes the camera flag, the maximum count
 * and the selection mode as intent extras. A static list of earlier paths is added as
 * "default_list" only when it holds at least one entry.
 */
package com.callator.cwzx.util.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * <p>描述：相册工具类</p>
 */
public class AlbumUtils {

    /**
     * Shared by every call. When it is null or empty, openAlbum leaves out the "default_list"
     * extra altogether.
     */
    private static ArrayList<String> mSelectPath;

    /**
     * 打开相册
     *
     * @param maxNum        可以选择的最大数目
     * @param selectedMode  单选或者多选
     * @param isShowCarema  是否显示照相机
     * @param activity
     * @param requestCode   startActivityForResult的requestcode
     */
    public static void openAlbum(int maxNum, int selectedMode, Boolean isShowCarema, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", isShowCarema);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", selectedMode);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        // The picker's result comes back to this activity's onActivityResult under the given
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
