/*
 * Fetches ledger detail rows for a chosen month range and lists them under a company-name header,
 * showing a no-data panel on failure, a non-OK code, a parse error or zero rows. initView must
 * precede initData and initListener, since both use views it looks up. The starting range comes
 * from the host MXActivity or today's date. A new range from the wheel dialog relabels, is
 * broadcast on EventBus and triggers a reload. getData posts the form from getParams, and ResultDO
 * turns the parsed reply into row maps for MXAdapter. Apart from the title, it differs from
 * CB_Fragment only in its kmsx and operate values.
 */
package com.callator.cwzx.activity.report.detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;
import com.callator.cwzx.base.BaseFragment;
import com.callator.cwzx.dao.MessageEvent;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.util.dialog.ShowWheelMMDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 负债
 */
@NBSInstrumented
public class FZ_Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Range label, rewritten by initData and by the dialog callback in one year-month format.
     */
    private TextView timeSelectBtn;
    /**
     * Clickable row around the label; initListener wires it to onClick, which opens the range
     * dialog.
     */
    private RelativeLayout reReportTime;
    private ListView zcListView;
    /**
     * No-data panel, shown on any failure path or an empty array and hidden only when an OK reply
     * begins parsing.
     */
    private RelativeLayout report_nodataLayout;
    //头部布局
    private LinearLayout headView;
    //公司名称
    private TextView companyNameTv;
    /**
     * Row maps from the latest OK reply, keyed rq, km, zy, fx, jfmny, dfmny and ye; replaced
     * wholesale per reply.
     */
    private ArrayList<Map<String, String>> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public String getTitle() {
        // Fixed title string; unused elsewhere in this class.
        return "负债";
    }

    @Override
    public void initView() {
        // Must run before initData and initListener, which dereference the fields set here.
        super.initView();
        timeSelectBtn = (TextView) mRootView.findViewById(R.id.time_selectBtn);
        reReportTime = (RelativeLayout) mRootView.findViewById(R.id.rl_report_time);
        zcListView = (ListView) mRootView.findViewById(R.id.zcListview);
        report_nodataLayout = (RelativeLayout) mRootView.findViewById(R.id.report_nodataLayout);

        // 添加顶部公司名称头部布局
        headView = (LinearLayout) Tools.inflate(R.layout.layout_report_cname_);
        // Added before any setAdapter call in ResultDO, so the header stays at list position 0
        // above the rows.
        zcListView.addHeaderView(headView);
        companyNameTv = (TextView) headView.findViewById(R.id.tv_report_name);
    }

    @Override
    public void initData() {
        super.initData();
        // Both bounds default to today via format5, so with no stored selection the range covers
        // one period.
        String startTime = DZFDateFormatUtils.format5.format(new Date());
        String endTime = DZFDateFormatUtils.format5.format(new Date());
        // The cast fails with ClassCastException unless the host is MXActivity; a non-null stored
        // event overrides both defaults.
        MessageEvent event = ((MXActivity) getActivity()).getSelectedTime();
        if (event != null) {
            startTime = event.getStart();
            endTime = event.getEnd();
        }
        // For YYYY-MM values the label reads "YYYY年MM月~MM月": substring(5) strips the end's year
        // and dash, and replace swaps the start's dash for 年; an endTime shorter than five
        // characters throws.
        String endMonth = endTime.substring(5);
        timeSelectBtn.setText(startTime.replace("-", "年") + "月~" + endMonth + "月");
        getData(startTime, endTime);
        // Set while the request is still pending; a null name shows as empty text.
        String cnameStr = SPFUitl.getStringData("cname", null);
        companyNameTv.setText(cnameStr);
    }


    private void getData(String startTime, String endTime) {
        // Every call posts a fresh request; success flows through parseResult into ResultDO, and
        // failure only reveals the empty panel.
        LAsyncHttpHelper.getInstance().post(getActivity(), "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action", getParams(startTime, endTime),
                new LAsyncHttpResponse(getActivity(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        BaseInfo baseInfo = FZ_Fragment.this.parseResult(responseBody);
                        ResultDO(baseInfo);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // An adapter from an earlier reply is not cleared.
                        report_nodataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    //响应的数据
    private void ResultDO(BaseInfo baseInfo) {
        // Non-OK codes toast the server message and show the empty panel without touching the
        // list.
        String code = baseInfo.getCode();
        if (ResultCode.OKCODE.equals(code)) {
            try {
                // Hidden first, then re-shown below on an empty array or an exception.
                report_nodataLayout.setVisibility(View.GONE);
                listData = new ArrayList<Map<String, String>>();
                // A missing or non-array resmsg yields null, whose length call throws into the
                // catch.
                JSONArray resMsg = baseInfo.getObject().optJSONArray("resmsg");
                if (resMsg.length() > 0) {
                    int len = resMsg.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = resMsg.getJSONObject(i);
                        Map<String, String> map = new HashMap<String, String>();
                        // optString turns a missing key into an empty string before trim.
                        String rq = jsonObject.optString("rq").trim();
                        String km = jsonObject.optString("km").trim();
                        String zy = jsonObject.optString("zy").trim();
                        String fx = jsonObject.optString("fx").trim();
                        // getString throws on a missing amount, aborting the whole loop so no
                        // adapter is set for this reply.
                        String jfmny = jsonObject.getString("jfmny");
                        String dfmny = jsonObject.getString("dfmny");
                        String ye = jsonObject.getString("ye");
                        map.put("rq", rq);//日期
                        map.put("km", km);//科目
                        map.put("zy", zy);//摘要
                        map.put("fx", fx);//方向
                        map.put("jfmny", jfmny);//借方
                        map.put("dfmny", dfmny);//贷方
                        map.put("ye", ye);//余额
                        listData.add(map);
                    }
                    // A fresh adapter per reply, so only this reply's rows are shown.
                    zcListView.setAdapter(new MXAdapter(listData, getActivity()));
                } else {
                    report_nodataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                MyLog.showCatch();
                report_nodataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            MyLog.showToast(baseInfo.getMessage());
            report_nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects stored identity values (null where absent), the period bounds and the fixed pairs
     * kmsx 1 and operate 7; loadMoreParams' return value is what is posted.
     */
    private RequestParams getParams(String startTime, String endTime) {
        SharedPreferences preferences = SPFUitl.getSharedPreferences();
        String account_id = preferences.getString("account_id", null);
        String account = preferences.getString("account", null);
        String corp = preferences.getString("corp", null);
        // cid reads the corp key, so cid and corp carry the same value.
        String cid = preferences.getString("corp", null);
        String cname = preferences.getString("cname", null);
        RequestParams rp = new RequestParams();
        rp.put("account_id", account_id);
        rp.put("account", account);
        rp.put("corp", corp);
        rp.put("cid", cid);
        rp.put("cname", cname);
        rp.put("beginperiod", startTime);
        rp.put("endperiod", endTime);
        rp.put("kmsx", "1");
        rp.put("operate", "7");
        return LRequestParams.loadMoreParams(rp);
    }

    @Override
    public void onClick(View v) {
        // Tracing calls bracket the switch; the exit call runs for every view id.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_report_time:
                // One dialog per tap; its callback supplies the picked start and end.
                ShowWheelMMDialog showWheelMM = new ShowWheelMMDialog(getActivity());
                showWheelMM.setShowBottonDialog(new ShowWheelMMDialog.SECallBack() {
                    @Override
                    public void regestTime(String startTime, String endTime, String duration) {
                        String endMonth = endTime.substring(5);
                        timeSelectBtn.setText(startTime.replace("-", "年") + "月~" + endMonth + "月");
                        // Announces the new range as a MessageEvent, then reloads this tab.
                        EventBus.getDefault().post(new MessageEvent(startTime, endTime));
                        getData(startTime, endTime);
                    }
                });
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Depends on reReportTime having been set by initView.
        reReportTime.setOnClickListener(this);
    }

    @Override
    public Object getContentView() {
        // Same layout resource as CB_Fragment.
        return R.layout.fragment_zc;
    }
}
