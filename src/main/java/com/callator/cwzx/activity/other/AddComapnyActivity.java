/*
 * Creates a company from the typed name and, when the reply carries a session token, logs straight
 * into it through loginResultDo; any other reply only shows its message. The list below reuses
 * ActiveSelectAdapter over the stored pending companies.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ActiveSelectAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;

import butterknife.ButterKnife;

/**
 * 公司管理：按名称创建公司（创建后进入该公司）或申请加入已有公司；激活会计创建的公司并可切换过去
 */
public class AddComapnyActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView rightBtn;
    TextView companyEdit;
    ImageView emptyEditBtn;
    ListView selectComListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_add_company);
        ButterKnife.bind(this);
        titleTv.setText("公司管理");
        rightBtn.setText("确定");
        rightBtn.setOnClickListener(v -> addCompany());
        emptyEditBtn.setOnClickListener(v -> companyEdit.setText(""));
        selectComListView.setAdapter(new ActiveSelectAdapter(this, LoginForm.cpvos(this)));
    }

    private void addCompany() {
        // Surrounding spaces are dropped, so a name made only of spaces is rejected as empty.
        String cname = companyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cname)) {
            toastShow("请输入公司名称");
            return;
        }
        LoginForm.post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(LoginForm.params("213", "cname", cname)),
                baseInfo -> {
                    // An OK reply without a token only has its message shown, so only a
                    // token-bearing answer starts a new session.
                    if (ResultCode.OKCODE.equals(baseInfo.getCode()) && baseInfo.getObject().has("token")) {
                        LoginWithAccountActivity.loginResultDo(this, baseInfo);
                    } else {
                        toastShow(baseInfo.getMessage());
                    }
                });
    }
}
