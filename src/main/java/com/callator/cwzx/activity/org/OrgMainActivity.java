/*
 * Shows the company's current accounting firm, or a prompt to pick one, and opens the selection
 * screen and the two evaluation screens. onResume fetches the firm without a loading dialog on
 * every return, so a choice made in OrgListActivity appears straight away. show keeps the firm in
 * org, copies its key fields into shared preferences and switches the panels. adapter is shared
 * with OrgListActivity and adds a display column to each row.
 */
package com.callator.cwzx.activity.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 代账机构：公司选定的代账机构（点一下给它打分），没有时显示选择代账机构；可重新选择、按月评价服务
 */
public class OrgMainActivity extends StatusBarBaseActivity {
    /** 代账机构、业务合作和消息的服务器地址 */
    public static final String URL = "http://203.0.113.10:8092/photo/app/busihandlesvlt!doBusiAction.action";

    TextView titleTv;
    LinearLayout default_noOrgPanel;
    ListView orgSelectedListView;
    TextView reSelectDzjgBtn;
    TextView evaluateDzjgBtn;
    TextView select_orgBtn;

    /**
     * The firm last shown, or null when none is set; toEvaluate reads its name and logo.
     */
    private HashMap<String, String> org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_main);
        ButterKnife.bind(this);
        titleTv.setText("代账机构");
        select_orgBtn.setOnClickListener(v -> toWhere(OrgListActivity.class));
        reSelectDzjgBtn.setOnClickListener(v -> toWhere(OrgListActivity.class));
        orgSelectedListView.setOnItemClickListener((parent, view, position, id) -> toEvaluate(OrgEvaluateActivity.class));
        evaluateDzjgBtn.setOnClickListener(v -> toEvaluate(OrgEvaluateNewActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 选择代账机构回来后重新读取
        LoginForm.post(this, URL, LRequestParams.loadMoreParams(LoginForm.params("1001")), false, baseInfo -> {
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                // The reply holds a single object, so it is wrapped in brackets to reuse the array
                // parser; an empty message gives "[]", no rows and therefore null.
                ArrayList<HashMap<String, String>> rows = LoginForm.rows("[" + baseInfo.getMessage() + "]");
                show(rows.isEmpty() ? null : rows.get(0));
            } else {
                toastShow(baseInfo.getMessage());
            }
        });
    }

    private void show(HashMap<String, String> org) {
        this.org = org;
        // Saving runs on every refresh, so a missing firm overwrites the stored values with empty
        // strings.
        saveOrg(org);
        default_noOrgPanel.setVisibility(org == null ? View.VISIBLE : View.GONE);
        // One visibility value drives the list and both buttons, the inverse of the no-firm panel.
        int shown = org == null ? View.GONE : View.VISIBLE;
        orgSelectedListView.setVisibility(shown);
        reSelectDzjgBtn.setVisibility(shown);
        evaluateDzjgBtn.setVisibility(shown);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        if (org != null) {
            rows.add(org);
        }
        orgSelectedListView.setAdapter(adapter(this, rows));
    }

    /** 代账机构一行：名称、电话、地址、评分 */
    static SimpleAdapter adapter(Context context, ArrayList<HashMap<String, String>> rows) {
        for (HashMap<String, String> row : rows) {
            // Rows are changed in place: a blank or missing score becomes the no-score label, and
            // a score of 4.5 becomes the prefix followed by 4.5.
            row.put("scoretext", TextUtils.isEmpty(row.get("score")) ? "暂无评分" : "评分 " + row.get("score"));
        }
        return new SimpleAdapter(context, rows, R.layout.org_item, new String[]{"fname", "ftel", "addr", "scoretext"},
                new int[]{R.id.org_item_name, R.id.org_item_tel, R.id.org_item_addr, R.id.org_item_score});
    }

    /** 公司的代账机构同登录时一样存下（订单详情等处读取） */
    private static void saveOrg(HashMap<String, String> org) {
        SPFUitl.saveStringData("pk_svorg", org == null ? "" : org.get("pk_svorg"));
        SPFUitl.saveStringData("fname", org == null ? "" : org.get("fname"));
        // accname receives the firm name, the same value stored under fname.
        SPFUitl.saveStringData("accname", org == null ? "" : org.get("fname"));
        SPFUitl.saveStringData("ftel", org == null ? "" : org.get("ftel"));
    }

    private void toEvaluate(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra("fname", org.get("fname")).putExtra("logo", org.get("logo")));
    }
}
