/*
 * Shows one member. For an admin viewer, it also allows changing that member's upload and report
 * permissions (operate 502), promoting them (503) or deleting them (504). Each call goes through
 * MemberHttp with the member's userid added by userParams. netCheck sends isUploadPicture or
 * isLookReport rather than reading the switches, so these fields must be updated before it runs.
 * Only deletion closes the screen; the other calls just toast the server message.
 */
package com.callator.cwzx.activity.other.manager;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.util.SPFUitl;
import com.loopj.android.http.RequestParams;

import butterknife.ButterKnife;

/**
 * 成员信息：姓名、电话；管理员可设置上传票据、查看报表权限，设为管理员，删除成员。
 * 成员由 Parcelable "data" 传入。
 */
public class MemberInfo extends StatusBarBaseActivity {
    TextView titleTv;
    TextView userNameTv;
    TextView userMobileTv;
    LinearLayout MangerVisablePanel;
    ToggleButton fileUploadImageBtn;
    ToggleButton lookbaobiaoImageBtn;
    ToggleButton setManagerBtn;
    TextView deleteRemberTv;

    boolean isManager;
    boolean isUploadPicture;
    boolean isLookReport;
    UserDao user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_info);
        ButterKnife.bind(this);
        // The 'data' extra must hold a member, because it is used right away.
        user = getIntent().getParcelableExtra("data");
        titleTv.setText("成员信息");
        userNameTv.setText(user.getUsername());
        userMobileTv.setText(user.getTel());
        // 只有管理员可以设置权限和删除成员
        MangerVisablePanel.setVisibility("1".equals(SPFUitl.getStringData("usergrade", "")) ? View.VISIBLE : View.GONE);

        // 先按成员现有权限设好开关，再挂监听，初始状态不发请求
        isUploadPicture = "Y".equals(user.getBdata());
        isLookReport = "Y".equals(user.getBaccount());
        // usergrade '1' marks an admin, the same value this screen checks for the viewer.
        isManager = "1".equals(user.getUsergrade());
        fileUploadImageBtn.setChecked(isUploadPicture);
        lookbaobiaoImageBtn.setChecked(isLookReport);
        setManagerBtn.setChecked(isManager);
        fileUploadImageBtn.setOnCheckedChangeListener(new UploadPictureCheckedListener(this));
        lookbaobiaoImageBtn.setOnCheckedChangeListener(new MemberLookReportCheckedListener(this));
        setManagerBtn.setOnCheckedChangeListener(new ManagerCheckedListener(this));
        deleteRemberTv.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("确定删除成员" + user.getUsername() + "？")
                .setPositiveButton("确定", (dialog, which) -> deleteRember())
                .setNegativeButton("取消", null)
                .show());
    }

    /**
     * 确认设为管理员；取消则开关复原
     */
    void showSetManagerWindow() {
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. A back
        // press would otherwise dismiss it with the switch left on and nothing sent.
        new AlertDialog.Builder(this)
                .setMessage("确定将" + user.getUsername() + "设为管理员？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) ->
                        MemberHttp.post(this, userParams("503"), info -> toastShow(info.getMessage())))
                .setNegativeButton("取消", (dialog, which) -> setManagerBtn.setChecked(false))
                .show();
    }

    /**
     * 保存权限：1 上传票据，2 查看报表
     */
    void netCheck(int which) {
        RequestParams params = userParams("502");
        // Any value other than 1 sends the report flag, and each call sends only one of the two
        // flags.
        if (which == 1) {
            params.put("upload", isUploadPicture ? "Y" : "N");
        } else {
            params.put("lookreport", isLookReport ? "Y" : "N");
        }
        MemberHttp.post(this, params, info -> toastShow(info.getMessage()));
    }

    void deleteRember() {
        // The screen closes only once the server confirms the deletion.
        MemberHttp.post(this, userParams("504"), info -> {
            toastShow(info.getMessage());
            finish();
        });
    }

    /**
     * Every member call needs the target userid on top of the common fields from
     * MemberHttp.params.
     */
    private RequestParams userParams(String operate) {
        RequestParams params = MemberHttp.params(operate);
        params.put("userid", user.getUserid());
        return params;
    }
}
