/*
 * Lists the companies that loginResultDo passes in the companys extra and logs into the one
 * tapped. getMoreCorploginParams turns the chosen row into request parameters, and the reply goes
 * back through loginResultDo to be saved and routed.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.URLHttp;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 登录后选择公司：账号属于多家公司时，点击一家登录该公司
 */
public class LoginSelectCompanyActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ListView selectComListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_select_company);
        ButterKnife.bind(this);
        titleTv.setText("选择公司");
        ArrayList<HashMap<String, String>> list = LoginForm.rows(getIntent().getStringExtra("companys"));
        selectComListView.setAdapter(new SimpleAdapter(this, list, R.layout.item_company_,
                new String[]{"cname", "accname"}, new int[]{R.id.company_nameTv, R.id.company_dzjgNameTv}));
        // The listener captures list, so each position maps directly onto the row the adapter
        // shows.
        selectComListView.setOnItemClickListener((parent, view, position, id) ->
                LoginForm.post(this, URLHttp.LoginWithAccountURL, LRequestParams.getMoreCorploginParams(list.get(position)),
                        baseInfo -> LoginWithAccountActivity.loginResultDo(this, baseInfo)));
    }
}
