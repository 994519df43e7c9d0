/*
 * Shows one join request passed under 'addrequest' and approves it with operate 507. It sends the
 * request id and both switch states as Y/N. request reads the switches when it runs, so the
 * settings at approval time are what get sent.
 */
package com.callator.cwzx.activity.other.manager;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.AddRequestDao;
import com.loopj.android.http.RequestParams;

import butterknife.ButterKnife;

/**
 * 审核加入申请（Serializable "addrequest"）：设好权限后通过
 */
public class AddRequestPage extends StatusBarBaseActivity {
    TextView titleTv;
    TextView userNameTv;
    TextView userMobileTv;
    ToggleButton fileUploadImageButton;
    ToggleButton lookbaobiaoImageButton;
    TextView passBtn;

    AddRequestDao addRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_request);
        ButterKnife.bind(this);
        // The extra must be present, because the lines below dereference it at once.
        addRequest = (AddRequestDao) getIntent().getSerializableExtra("addrequest");
        titleTv.setText("申请详情");
        userNameTv.setText(addRequest.getName());
        userMobileTv.setText(addRequest.getMobile());
        passBtn.setOnClickListener(new RequestClickListener(this));
    }

    void request() {
        RequestParams params = MemberHttp.params("507");
        params.put("id", addRequest.getId());
        params.put("upload", fileUploadImageButton.isChecked() ? "Y" : "N");
        params.put("lookreport", lookbaobiaoImageButton.isChecked() ? "Y" : "N");
        // Closes only after a successful reply. Otherwise MemberHttp.post shows the error and the
        // page stays.
        MemberHttp.post(this, params, info -> {
            toastShow(info.getMessage());
            finish();
        });
    }
}
