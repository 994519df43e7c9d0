/*
 * Lists company notices. The static load is shared with SystemNoticeActivity: it posts an operate
 * code to OrgMainActivity.URL and, on OKCODE, gives the message JSON to a Rows callback that
 * builds the list adapter. Any other code toasts the message. Rows lets each screen parse its own
 * row shape.
 */
package com.callator.cwzx.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.org.OrgMainActivity;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.adapter.CompanyNoticeAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.dao.CompanyNoticeInfo;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * 公司公告：公司成员发布的公告，发布人头像、名字和内容
 */
public class CompanyNoticeActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ListView lvCompanyNotice;
    LinearLayout llNoData;
    RelativeLayout rlTitleBar;
    View viewGrayBg;

    /** 服务器返回的消息（JSON 数组）做成列表的适配器 */
    interface Rows {
        ListAdapter adapter(String json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_company_notice);
        ButterKnife.bind(this);
        titleTv.setText("公司公告");
        load(this, "1011", lvCompanyNotice, llNoData, json -> {
            // Gson parses the JSON array into CompanyNoticeInfo objects, and the copy into an
            // ArrayList gives the adapter a growable list.
            ArrayList<CompanyNoticeInfo> list = new ArrayList<>(Arrays.asList(new Gson().fromJson(json, CompanyNoticeInfo[].class)));
            for (CompanyNoticeInfo info : list) {
                // "a.png" becomes PhotoURL + "a.png". A null or empty icon becomes null.
                info.setIcon(TextUtils.isEmpty(info.getIcon()) ? null : DZFConfig.PhotoURL + info.getIcon());
            }
            return new CompanyNoticeAdapter(this, list);
        });
    }

    /** 读取一类消息（operate）填进列表，没有消息时显示 noData */
    static void load(SuperActivity activity, String operate, ListView list, View noData, Rows rows) {
        LoginForm.post(activity, OrgMainActivity.URL, LRequestParams.loadMoreParams(LoginForm.params(operate)), baseInfo -> {
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                list.setAdapter(rows.adapter(baseInfo.getMessage()));
                // Set after the adapter; noData appears when the adapter has no rows. On an error
                // code neither is set.
                list.setEmptyView(noData);
            } else {
                activity.toastShow(baseInfo.getMessage());
            }
        });
    }
}
