/*
 * Shows the daily report in a list: it works out which day to ask for, posts the account and
 * company values stored on the device to the report endpoint, turns the returned JSON array into
 * one string map per row, and hands those rows to a list adapter. initView must run before
 * initData, because initData writes into the header view that initView creates. Each response
 * clears and refills the shared row list, and the adapter is built only once. The state layout
 * shows loading while a request runs and shows the empty view on any HTTP failure, server error
 * code or parse exception.
 */
package com.callator.cwzx.activity.report.boss;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.report.BossReportActivity;
import com.callator.cwzx.adapter.ReportDayAdapter;
import com.callator.cwzx.dao.MessageEvent;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老板模式 日报
 *
 */
@NBSInstrumented
public class DayReportFragment extends BaseReportFragment {


    /**
     * Holds the inflated header, which shows the company name, above the rows.
     */
    private ListView lvReportDay;
    /**
     * Created once in initData and refilled in place by processData, so the adapter built from
     * this instance only needs a notify after each later response.
     */
    private ArrayList<Map<String, String>> mDatas;
    /**
     * Stays null until the first response whose rows pass checkDatas.
     */
    private ReportDayAdapter rbAdapter;
    private View headerView;
    private TextView tvName;

    @Override
    public String getTitle() {
        return "日报";
    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_report_day;
    }

    @Override
    public void initView() {
        lvReportDay = findView(R.id.lv_report_day);
        headerView = View.inflate(context, R.layout.layout_report_name_unit, null);
        // The header is added here, before any adapter is set in upDateUiData; older Android
        // versions throw if addHeaderView is called after setAdapter.
        lvReportDay.addHeaderView(headerView);
        tvName = (TextView) headerView.findViewById(R.id.tv_report_name);
    }

    @Override
    public void initData() {
        // The lazy check keeps the same list instance across repeated initData calls, which the
        // existing adapter depends on.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        Date d = new Date();
        String currentDay = DZFDateFormatUtils.format5.format(d);
        // The host must be a BossReportActivity, or this cast throws ClassCastException.
        BossReportActivity activity = ((BossReportActivity) getActivity());
        MessageEvent selectedTime = activity.getSelectedTime();
        // A time picked in the activity replaces today's formatted date; with no pick, the report
        // is for today.
        if (selectedTime != null) {
            // 选择好了时间
            currentDay = selectedTime.getStart();
        }

        // 公司名称
        tvName.setText(sharedPreferences.getString("cname", ""));

        // getData is also the entry point for a refresh with another day, so the label, loading
        // state and request all live there.
        getData(currentDay);


    }

    @Override
    public void initListener() {

    }

    @Override
    protected void getData(String time) {
        tvReportTime.setText(time);
        stateLayout.showLoadingView();
        // If isHashPower returns false, no request is sent and nothing else in this method changes
        // the loading view.
        if (isHashPower()) {
            RequestParams params = getParams(time);
            LAsyncHttpHelper.getInstance().post(context,
                    "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action", params, new LAsyncHttpResponse(getActivity(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            // The body is decoded with the platform default charset before
                            // parsing.
                            processData(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);

                            stateLayout.showEmptyView();
                        }
                    });
        }
    }

    /**
     * Parses the response; any exception, including a missing key, ends in the empty view instead
     * of a crash.
     */
    private void processData(String netData) {
        try {
            JSONObject retJson = NBSJSONObjectInstrumentation.init(netData);
            // JSONObject.get throws when either key is absent, which lands in the catch below.
            String rescode = retJson.get("rescode").toString();
            String resmsg = retJson.get("resmsg").toString();

            if (ResultCode.OKCODE.equals(rescode)) {
                mDatas.clear();
                // On success, resmsg itself holds the JSON array text, so it is parsed a second
                // time.
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(resmsg);
                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        // substring(8) keeps everything after the eighth character, so a value
                        // shaped like yyyy-MM-dd becomes just dd; a missing date gives an empty
                        // string, which makes substring throw and the catch show the empty view.
                        map.put("date", jsonObject.optString("date").substring(8));
                        map.put("djsl", jsonObject.optString("djsl").trim());
                        // getString, unlike optString, throws when a key is missing, so one
                        // incomplete row rejects the whole response.
                        map.put("pzsl", jsonObject.getString("pzsl"));
                        map.put("xjhz", jsonObject.getString("xjhz"));
                        map.put("xjye", jsonObject.getString("xjye"));
                        map.put("yhhz", jsonObject.getString("yhhz"));
                        map.put("yhye", jsonObject.getString("yhye"));

                        mDatas.add(map);
                    }
                    // The list is redrawn only when checkDatas returns true.
                    if (checkDatas(mDatas)) {
                        upDateUiData();
                    }
                } else {
                    // An empty array still leaves the list cleared above, and checkDatas is given
                    // that empty list; its result is not used here.
                    checkDatas(mDatas);
                }
            } else {
                stateLayout.showEmptyView();

                // An empty server message falls back to a fixed no-daily-report text.
                MyLog.showToast(context, resmsg.equals("") ? "暂无日报信息" : resmsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateLayout.showEmptyView();
        }

    }

    private void upDateUiData() {
        // The first time, the adapter is created and attached; every later call only notifies it
        // and jumps back to position 0, which is the header row.
        if (rbAdapter == null) {
            rbAdapter = new ReportDayAdapter(getActivity(), mDatas);
            lvReportDay.setAdapter(rbAdapter);
        } else {
            rbAdapter.notifyDataSetChanged();
            lvReportDay.setSelection(0);
        }
    }

    /**
     * 参数
     */
    private RequestParams getParams(String time) {
        // Builds the request from stored login values; a missing preference is sent as an empty
        // string, and tcorp defaults to null.
        RequestParams params = new RequestParams();
        params.put("account_id", sharedPreferences.getString("account_id", ""));
        params.put("account", sharedPreferences.getString("account", ""));
        params.put("corp", sharedPreferences.getString("corp", ""));
        params.put("cid", sharedPreferences.getString("corp", ""));
        params.put("cname", sharedPreferences.getString("cname", ""));
        params.put("tcorp", SPFUitl.getStringData("tcorp", null));
        params.put("period", time);
        // Of these parameters, only the operate value ("0" here) and the period key differ across
        // the day, month and tax report fragments.
        params.put("operate", "0");

        // The parameters are finished by LRequestParams.loadMoreParams, and its result is what
        // gets posted.
        return LRequestParams.loadMoreParams(params);
    }
}
