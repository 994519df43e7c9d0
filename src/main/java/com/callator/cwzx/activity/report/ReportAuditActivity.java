/*
 * Loads the tax declarations that are waiting for confirmation and lists them. onCreate binds the
 * views, sets the title and sends request operate 307, using the account and company from
 * preferences. A successful response goes through resultDo, which turns the JSON array in the
 * message into ReportAuditInfo items. It then shows them with ReportAuditAdapter, or shows the
 * empty layout when nothing was read.
 */
package com.callator.cwzx.activity.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ReportAuditAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.ReportAuditInfo;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.SPFUitl;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 确认税款：代账公司报来的纳税申报，逐条确定或取消（见 ReportAuditAdapter）
 */
public class ReportAuditActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ImageView rightImageBtn;
    ListView lvBssh;
    RelativeLayout reportNodataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_audit);
        ButterKnife.bind(this);
        titleTv.setText("确认税款");
        getData();
    }

    /**
     * Only sent once, from onCreate; the account_id and corp preferences are read at call time, so
     * a missing value is passed as null.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("operate", "307");
        params.put("account_id", SPFUitl.getStringData("account_id", null));
        params.put("corp", SPFUitl.getStringData("corp", null));
        LAsyncHttpHelper.getInstance().post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(params),
                new LAsyncHttpResponse(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // parseResult turns the raw body into a BaseInfo; resultDo then handles
                        // both success and error codes.
                        resultDo(parseResult(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // A transport failure only reveals the empty layout; no adapter is set, so
                        // the list keeps whatever it showed before.
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * An OK code means the message holds a JSON array string. Each element becomes one
     * ReportAuditInfo, built from ten fields read with optString, so a missing key becomes an
     * empty string instead of an error.
     */
    private void resultDo(BaseInfo result) {
        List<ReportAuditInfo> list = new ArrayList<>();
        if (ResultCode.OKCODE.equals(result.getCode())) {
            try {
                JSONArray array = new JSONArray(result.getMessage());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    list.add(new ReportAuditInfo(item.optString("entdate"), item.optString("entmanagerinfo"), item.optString("pk_corp"),
                            item.optString("periodtype"), item.optString("pk_taxreport"), item.optString("pk_taxreportent"),
                            item.optString("primaryKey"), item.optString("ts"), item.optString("vbillstatus"), item.optString("pk_corp_account")));
                }
            } catch (JSONException e) {
                // Entries parsed before the bad element stay in the list, so a partly broken array
                // still shows its first items, for example three good rows then a bad fourth shows
                // three.
                toastShow("数据出错");
            }
        } else {
            // A non-OK code shows the server's message and leaves the list empty.
            toastShow(result.getMessage());
        }
        // Every path reaches here, so errors, parse failures and empty arrays all end with the
        // empty layout shown over an empty adapter.
        reportNodataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        lvBssh.setAdapter(new ReportAuditAdapter(this, list));
    }
}
