/*
 * Shows the monthly report as fixed text fields in a scroll view instead of a list. The server
 * sends a JSON array of four objects, and each position carries its own set of keys. processData
 * copies those four objects, in order, into four string maps. upDateUiData then reads the maps by
 * index, from 0 to 3, to fill named TextViews. The request is built like the daily report's, with
 * a different operate value. onResume can ask a registered listener to load data when this
 * fragment has none yet.
 */
package com.callator.cwzx.activity.report.boss;

import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.report.BossReportActivity;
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
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老板模式 月报
 *
 */
@NBSInstrumented
public class MonthReportFragment extends BaseReportFragment {

    /**
     * Scrolled back to the top each time new data is shown.
     */
    private ScrollView scrollReportMonth;
    private TextView tvName;
    /**
     * Filled only by processData, with exactly four maps in array order; upDateUiData reads them
     * by those positions.
     */
    private List<Map<String, String>> mDatas;

    @Override
    public Object getContentView() {
        return R.layout.fragment_report_month;
    }

    @Override
    public String getTitle() {
        return "月报";
    }

    @Override
    public void initView() {
        tvName = findView(R.id.tv_report_name);
        scrollReportMonth = findView(R.id.scroll_report_month);
    }

    @Override
    public void initData() {
        // Apart from the null check in onResume, this list is created only here, so it stays null
        // until initData has run at least once.
        if (mDatas == null) {
            mDatas = new ArrayList<Map<String, String>>();
        }
        Date d = new Date();
        String currentDay = DZFDateFormatUtils.format5.format(d);
        BossReportActivity activity = ((BossReportActivity) getActivity());
        MessageEvent selectedTime = activity.getSelectedTime();
        if (selectedTime != null) {
            // 选择好了时间
            currentDay = selectedTime.getStart();
        }
        tvName.setText(currentDay);
        // 公司名称
        tvName.setText(sharedPreferences.getString("cname", ""));

        // The same request path serves both the first load and later time changes.
        getData(currentDay);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void getData(String time) {
        tvReportTime.setText(time);
        stateLayout.showLoadingView();
        // When isHashPower returns false, no request is sent and the loading view is left as it
        // is.
        if (isHashPower()) {
            RequestParams params = getParams(time);
            LAsyncHttpHelper.getInstance().post(context,
                    "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action", params, new LAsyncHttpResponse(getActivity(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            // The body is decoded with the platform default charset.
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
     * Same fields as the daily request; only the operate value differs, "1" here.
     */
    private RequestParams getParams(String time) {
        RequestParams params = new RequestParams();
        params.put("account_id", sharedPreferences.getString("account_id", ""));
        params.put("account", sharedPreferences.getString("account", ""));
        params.put("corp", sharedPreferences.getString("corp", ""));
        params.put("cid", sharedPreferences.getString("corp", ""));
        params.put("cname", sharedPreferences.getString("cname", ""));
        params.put("tcorp", SPFUitl.getStringData("tcorp", null));
        params.put("period", time);
        params.put("operate", "1");

        return LRequestParams.loadMoreParams(params);
    }

    /**
     * Maps each of the four array positions to its own key set; any exception shows the empty
     * view.
     */
    private void processData(String netData) {
        try {
            JSONObject retJson = NBSJSONObjectInstrumentation.init(netData);
            String rescode = retJson.get("rescode").toString();
            String resmsg = retJson.get("resmsg").toString();

            // On success, resmsg holds the JSON array text itself.
            if (ResultCode.OKCODE.equals(rescode)) {
                mDatas.clear();
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(resmsg);
                if (jsonArray.length() > 0) {

                    // The loop always reads positions 0 to 3; with fewer than four elements,
                    // getJSONObject throws, and the catch shows the empty view before anything is
                    // drawn.
                    for (int i = 0; i < 4; i++) {
                        // Each position carries different keys, so the branches below pick the key
                        // set by index, not by content.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // optString gives an empty string for a missing key, so a missing field
                        // shows up blank instead of failing the parse.
                        if (i == 0) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("djpz", jsonObject.optString("djpz"));
                            map.put("kjpz", jsonObject.optString("kjpz"));
                            map.put("scdj", jsonObject.optString("scdj"));
                            mDatas.add(map);
                        }
                        if (i == 1) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("fzze", jsonObject.optString("fzze"));
                            map.put("jzc", jsonObject.optString("jzc"));
                            map.put("xj", jsonObject.optString("xj"));
                            map.put("xjye", jsonObject.optString("xjye"));
                            map.put("yh", jsonObject.optString("yh"));
                            map.put("yhye", jsonObject.optString("yhye"));
                            map.put("zcfz", jsonObject.optString("zcfz"));
                            map.put("zcze", jsonObject.optString("zcze"));
                            mDatas.add(map);
                        }
                        if (i == 2) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("bysr", jsonObject.optString("bysr"));
                            map.put("byzc", jsonObject.optString("byzc"));
                            map.put("gxfy", jsonObject.optString("gxfy"));
                            map.put("jycg", jsonObject.optString("jycg"));
                            map.put("lrze", jsonObject.optString("lrze"));

                            mDatas.add(map);
                        }
                        if (i == 3) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("cjs", jsonObject.optString("cjs"));
                            map.put("dfjyfj", jsonObject.optString("dfjyfj"));
                            map.put("jjsj", jsonObject.optString("jjsj"));
                            map.put("jyfj", jsonObject.optString("jyfj"));
                            map.put("qysds", jsonObject.optString("qysds"));
                            map.put("yys", jsonObject.optString("yys"));
                            map.put("zzs", jsonObject.optString("zzs"));

                            mDatas.add(map);
                        }
                    }
                    // upDateUiData runs only when checkDatas accepts the four maps.
                    if (checkDatas(mDatas)) {
                        upDateUiData();
                    }
                } else {
                    // For an empty array, checkDatas gets the just-cleared list, and its result is
                    // not used.
                    checkDatas(mDatas);
                }
            } else {
                stateLayout.showEmptyView();

                // Falls back to a fixed no-monthly-report text when the server message is empty.
                MyLog.showToast(getContext(), resmsg.equals("") ? "暂无月报信息" : resmsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateLayout.showEmptyView();
        }

    }

    /**
     * Requires mDatas to hold four maps in the order processData adds them; with fewer, get(index)
     * throws IndexOutOfBoundsException.
     */
    public void upDateUiData() {

        // Returns the scroll view to the top so a refreshed report starts from its first field.
        scrollReportMonth.smoothScrollTo(0, 0);

        TextView yb_djpz = findView(R.id.tv_yb_djpz);
        yb_djpz.setText(mDatas.get(0).get("djpz"));

        TextView yb_kjpz = findView(R.id.tv_yb_kjpz);
        // The voucher and upload counts are shown with fixed label prefixes, while the other
        // fields show the raw value.
        yb_kjpz.setText("会计凭证: " + mDatas.get(0).get("kjpz"));


        TextView yb_scdj = findView(R.id.tv_yb_scdj);
        yb_scdj.setText("上传单据: " + mDatas.get(0).get("scdj"));


        TextView yb_fzze = findView(R.id.tv_yb_fzze);
        yb_fzze.setText(mDatas.get(1).get("fzze"));

        TextView yb_jzc = findView(R.id.tv_yb_jzc);
        yb_jzc.setText(mDatas.get(1).get("jzc"));

        // 现金 和 现金余额
        TextView yb_xj_add = findView(R.id.tv_yb_xj_add);
        TextView yb_xj_min = findView(R.id.tv_yb_xj_min);
        String xj = mDatas.get(1).get("xj");
        // Runs of two or more whitespace characters become one space before splitting, so "12.00
        // 3.00" becomes ["12.00", "3.00"], and the two parts go to the add and min views.
        String[] xjArr = xj.replaceAll("\\s{2,}", " ").split(" ");
        // Any other part count, such as one value or a leading space (" 5 6" splits into three
        // parts), leaves both views showing their previous text.
        if (xjArr.length == 2) {
            yb_xj_add.setText(xjArr[0]);
            yb_xj_min.setText(xjArr[1]);
        }

        TextView yb_xjye = findView(R.id.tv_yb_xjye);
        yb_xjye.setText(mDatas.get(1).get("xjye"));

        // 银行 和 银行余额
        TextView yb_yh_add = findView(R.id.tv_yb_yh_add);
        TextView yb_yh_min = findView(R.id.tv_yb_yh_min);
        String yh = mDatas.get(1).get("yh");
        // Same collapse-and-split rule as the cash pair above, applied to the bank value.
        String[] yhArr = yh.replaceAll("\\s{2,}", " ").split(" ");
        if (yhArr.length == 2) {
            yb_yh_add.setText(yhArr[0]);
            yb_yh_min.setText(yhArr[1]);
        }

        TextView yb_yhye = findView(R.id.tv_yb_yhye);
        yb_yhye.setText(mDatas.get(1).get("yhye"));

        TextView yb_zcze = findView(R.id.tv_yb_zcze);
        yb_zcze.setText(mDatas.get(1).get("zcze"));

        TextView yb_bysr = findView(R.id.tv_yb_bysr);
        yb_bysr.setText(mDatas.get(2).get("bysr"));

        TextView yb_byzc = findView(R.id.tv_yb_byzc);
        yb_byzc.setText(mDatas.get(2).get("byzc"));

        TextView yb_lrze = findView(R.id.tv_yb_lrze);
        yb_lrze.setText(mDatas.get(2).get("lrze"));

        TextView yb_cjs = findView(R.id.tv_yb_cjs);
        yb_cjs.setText(mDatas.get(3).get("cjs"));

        TextView yb_dfjyfj = findView(R.id.tv_yb_dfjyfj);
        yb_dfjyfj.setText(mDatas.get(3).get("dfjyfj"));

        TextView yb_jyfj = findView(R.id.tv_yb_jyfj);
        yb_jyfj.setText(mDatas.get(3).get("jyfj"));

        TextView yb_qysds = findView(R.id.tv_yb_qysds);
        yb_qysds.setText(mDatas.get(3).get("qysds"));

        TextView yb_yys = findView(R.id.tv_yb_yys);
        yb_yys.setText(mDatas.get(3).get("yys"));

        TextView yb_zzs = findView(R.id.tv_yb_zzs);
        yb_zzs.setText(mDatas.get(3).get("zzs"));
    }

    /**
     * A null mDatas means initData has never run, so the listener, if set, is asked to load this
     * fragment's data.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (mDatas == null && finishListener != null) {
            finishListener.upDateFragmentData();
        }
    }

    /**
     * Callback that onResume fires when the fragment resumes with no data loaded.
     */
    public interface OnFragmentFinishedListener {
        public void upDateFragmentData();
    }

    /**
     * Optional; when it is null, onResume does nothing extra.
     */
    private OnFragmentFinishedListener finishListener;

    public void setOnFragmentFinishedListener(OnFragmentFinishedListener finishListener) {
        this.finishListener = finishListener;
    }

}
