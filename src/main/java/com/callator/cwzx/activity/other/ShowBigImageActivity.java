/*
 * Shows the business licence image whose path is kept under permitpath in SPFUitl, and lets the
 * user replace it. The change button starts album selection, and the chosen image returns to
 * onActivityResult. It is then compressed when possible and posted as request 663. On an OK reply,
 * the reply message is stored as the new permitpath and the image reloads.
 */
package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.chat.view.photoview.PhotoView;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.DZFBitmapUtils;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.album.AlbumUtils;
import com.callator.cwzx.util.album.MultiImageSelectorActivity;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;

import butterknife.ButterKnife;

/**
 * 营业执照大图（permitpath）：可缩放查看；更换时从相册选一张上传，成功后显示新图
 */
public class ShowBigImageActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView changeBtn;
    PhotoView bigView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.licence_big_image);
        ButterKnife.bind(this);
        titleTv.setText("营业执照");
        changeBtn.setText("更换");
        changeBtn.setOnClickListener(new AlbumClickListener(this));
        showPermit();
    }

    private void showPermit() {
        // With no stored path the URL is PhotoURL alone; a failed load shows default_error.
        Picasso.with(this).load(DZFConfig.PhotoURL + SPFUitl.getStringData("permitpath", ""))
                .error(R.mipmap.default_error).into(bigView);
    }

    /**
     * 打开相册选一张（可拍照），结果回到 onActivityResult 的 requestCode
     */
    void openAblum(int requestCode) {
        AlbumUtils.openAlbum(1, MultiImageSelectorActivity.MODE_SINGLE, true, this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled, and only the first entry of select_result is uploaded.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            upload(data.getStringArrayListExtra("select_result").get(0));
        }
    }

    /**
     * 压缩后上传，成功时记下新的 permitpath 并显示
     */
    private void upload(String path) {
        // If compression yields null, the original file is sent instead.
        File compressed = DZFBitmapUtils.compressPathToFile(path);
        RequestParams params = LoginForm.params("663");
        try {
            params.put("file", compressed != null ? compressed : new File(path));
        } catch (FileNotFoundException e) {
            toastShow("图片不存在");
            return;
        }
        LoginForm.post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(params), baseInfo -> {
            // The compressed copy is deleted whatever the reply, but only after the request
            // finishes, because it is the upload body; the original file is never deleted.
            if (compressed != null) {
                compressed.delete();
            }
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                // The reply message carries the new path, so it must be stored before showPermit
                // reads it back.
                SPFUitl.saveStringData("permitpath", baseInfo.getMessage());
                showPermit();
                toastShow("上传成功");
            } else {
                toastShow(baseInfo.getMessage());
            }
        });
    }
}
