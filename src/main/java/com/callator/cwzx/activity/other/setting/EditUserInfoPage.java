/*
 * Shows the stored name, phone number and avatar, and lets the user change the name or pick a new
 * avatar. A UserNameWatcher keeps nowNameStr in step with the edit box and enables the save button
 * only while the name differs from defaultNameStr. Saving sends operate 602 with uname and passes
 * finish as the callback. An avatar picked from the album returns through onActivityResult, is
 * sent as operate 603 with the file, and showHead then redraws it.
 */
package com.callator.cwzx.activity.other.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarWhiteBaseActivity;
import com.callator.cwzx.http.UserAction;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.album.AlbumUtils;
import com.callator.cwzx.util.album.MultiImageSelectorActivity;
import com.callator.cwzx.view.RoundImageView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;

import butterknife.ButterKnife;

/**
 * 个人信息：头像（从相册选一张上传）、姓名（与原姓名不同时可保存）、手机号
 */
public class EditUserInfoPage extends StatusBarWhiteBaseActivity {
    /** 相册选头像的 requestCode */
    static final int REQUEST_HEAD = 11;

    RoundImageView userHeadPic;
    EditText userNameEdit;
    TextView titleTextView;
    TextView rightBtn;
    TextView userMObileTv;
    String nowNameStr;
    String defaultNameStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_user_info);
        ButterKnife.bind(this);
        titleTextView.setText("个人信息");
        rightBtn.setText("保存");
        defaultNameStr = SPFUitl.getStringData("user_name", "");
        // The watcher is attached before setText on the next line, so loading the stored name
        // fires it once. That sets nowNameStr to defaultNameStr, and the save button starts
        // disabled.
        userNameEdit.addTextChangedListener(new UserNameWatcher(this));
        userNameEdit.setText(defaultNameStr);
        userMObileTv.setText(SPFUitl.getStringData("account", ""));
        rightBtn.setOnClickListener(v -> UserAction.save(this, UserAction.params("602", "uname", nowNameStr), this::finish));
        // 头像：相册单选一张，结果回到 onActivityResult
        userHeadPic.setOnClickListener(v -> AlbumUtils.openAlbum(1, MultiImageSelectorActivity.MODE_SINGLE, true, this, REQUEST_HEAD));
        showHead();
    }

    private void showHead() {
        // The image URL is DZFConfig.PhotoURL followed by the stored photourl; a failed load shows
        // user_icon.
        Picasso.with(this).load(DZFConfig.PhotoURL + SPFUitl.getStringData("photourl", ""))
                .error(R.mipmap.user_icon).into(userHeadPic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled picks, are ignored.
        if (requestCode != REQUEST_HEAD || resultCode != RESULT_OK) {
            return;
        }
        RequestParams params = UserAction.params("603");
        try {
            // The album runs in single mode, so only the first path in select_result is used; put
            // throws FileNotFoundException when that file does not exist.
            params.put("file", new File(data.getStringArrayListExtra("select_result").get(0)));
        } catch (FileNotFoundException e) {
            toastShow("图片不存在");
            return;
        }
        UserAction.save(this, params, this::showHead);
    }
}
