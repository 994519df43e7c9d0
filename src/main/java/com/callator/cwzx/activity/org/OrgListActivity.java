/*
 * Lists the accounting firms from the server in single-choice mode and pre-checks the one marked
 * as chosen. On confirm it posts the selected firm's pk_svorg. OrgMainActivity.adapter builds the
 * rows, and the screen closes on success so that OrgMainActivity reloads the current firm in
 * onResume.
 */
package com.callator.cwzx.activity.org;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 选择代账机构：服务器上的代账机构列表（当前的已选中），点选一家后“确定”保存为公司的代账机构
 */
public class OrgListActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView rightTv;
    ListView orgListView;
    TextView orgCountsTv;

    /**
     * Replaced wholesale by the load reply; select indexes into it, so it must stay aligned with
     * the list's rows.
     */
    private ArrayList<HashMap<String, String>> orgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_list);
        ButterKnife.bind(this);
        titleTv.setText("选择代账机构");
        rightTv.setText("确定");
        orgListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        rightTv.setOnClickListener(v -> select());
        LoginForm.post(this, OrgMainActivity.URL, LRequestParams.loadMoreParams(LoginForm.params("1002")), baseInfo -> {
            if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
                toastShow(baseInfo.getMessage());
                return;
            }
            orgs = LoginForm.rows(baseInfo.getMessage());
            orgCountsTv.setText("共" + orgs.size() + "家代账机构");
            orgListView.setAdapter(OrgMainActivity.adapter(this, orgs));
            // In single-choice mode checking one row unchecks the rest, so if several rows carry
            // chosen "Y" the last one wins.
            for (int i = 0; i < orgs.size(); i++) {
                orgListView.setItemChecked(i, "Y".equals(orgs.get(i).get("chosen")));
            }
        });
    }

    private void select() {
        int checked = orgListView.getCheckedItemPosition();
        // Rejects both a missing selection and any position beyond the loaded rows.
        if (checked == ListView.INVALID_POSITION || checked >= orgs.size()) {
            toastShow("请选择代账机构");
            return;
        }
        LoginForm.post(this, OrgMainActivity.URL, LRequestParams.loadMoreParams(
                LoginForm.params("1003", "pk_svorg", orgs.get(checked).get("pk_svorg"))), baseInfo -> {
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                // The toast takes the firm name from the local row, not from the reply.
                toastShow("已选择" + orgs.get(checked).get("fname"));
                finish();
            } else {
                toastShow(baseInfo.getMessage());
            }
        });
    }
}
