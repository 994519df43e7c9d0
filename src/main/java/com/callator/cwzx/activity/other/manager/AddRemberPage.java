/*
 * Collects a name, phone number and two Y/N permissions and checks the first two. It then posts
 * operate 505 through MemberHttp, and on success toasts the server message and closes. The toggle
 * listeners receive this activity. addRember sends whatever upload and lookreport hold when done
 * is tapped.
 */
package com.callator.cwzx.activity.other.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.util.CheckUtils;
import com.callator.cwzx.view.editxt.RongDivisionEditText;
import com.loopj.android.http.RequestParams;

import butterknife.ButterKnife;

/**
 * 手动添加成员：姓名、手机号和权限。从通讯录选来的联系人（Parcelable "data"）预先填好。
 */
public class AddRemberPage extends StatusBarBaseActivity {
    TextView titleTv;
    TextView rightBtn;
    EditText userNameEdit;
    RongDivisionEditText mobileEdit;
    ToggleButton fileUploadImageButton;
    ToggleButton lookbaobiaoImageButton;

    // 与两个开关的初始状态（关）一致
    String upload = "N";
    String lookreport = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_add);
        ButterKnife.bind(this);
        titleTv.setText("添加成员");
        rightBtn.setText("完成");
        fileUploadImageButton.setOnCheckedChangeListener(new UploadCheckedListener(this));
        lookbaobiaoImageButton.setOnCheckedChangeListener(new LookReportCheckedListener(this));
        // Null when the screen is opened for manual entry, which leaves both fields empty.
        UserDao contact = getIntent().getParcelableExtra("data");
        if (contact != null) {
            userNameEdit.setText(contact.getUsername());
            mobileEdit.setContent(contact.getTel());
        }
        rightBtn.setOnClickListener(v -> addRember());
    }

    void addRember() {
        // The name is trimmed, so a name of only spaces counts as empty.
        String name = userNameEdit.getText().toString().trim();
        String mobile = mobileEdit.getContent();
        if (TextUtils.isEmpty(name)) {
            toastShow("请输入姓名");
            return;
        }
        // The name is checked first, so each tap shows at most one toast.
        if (!CheckUtils.isPhone(mobile)) {
            toastShow("请输入正确的手机号");
            return;
        }
        RequestParams params = MemberHttp.params("505");
        params.put("username", name);
        params.put("mobile", mobile);
        params.put("upload", upload);
        params.put("lookreport", lookreport);
        // The screen closes only in the success callback. On an error reply, MemberHttp.post
        // toasts the message and the form stays open for another try.
        MemberHttp.post(this, params, info -> {
            toastShow(info.getMessage());
            finish();
        });
    }
}
