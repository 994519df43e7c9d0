/*
 * Fragment that fetches one period's report and draws it as a twelve-bar chart, one bar per
 * position labelled 1 to 12. The base fragment inflates the layout from getContentView and then
 * runs initView, initData and initListener. initData shows the stored company name and the current
 * period, then calls getData. getData posts getParams to the report service, and a successful
 * reply goes through parseResult into resultDo. resultDo reads the first twelve "resmsg" entries
 * as bar values and entry 14 as the unit text, configures the chart and hands the values to
 * setData. Tapping the report time row opens a year-month picker whose callback relabels the
 * button and fetches again.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;
import com.callator.cwzx.base.BaseFragment;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.dialog.ShowWheelYDailog;
import com.callator.cwzx.view.chars.BarChart;
import com.callator.cwzx.view.chars.BarData;
import com.callator.cwzx.view.chars.BarDataSet;
import com.callator.cwzx.view.chars.BarEntry;
import com.callator.cwzx.view.chars.Entry;
import com.callator.cwzx.view.chars.ValueFormatter;
import com.callator.cwzx.view.chars.ViewPortHandler;
import com.callator.cwzx.view.chars.XAxis;
import com.callator.cwzx.view.chars.YAxis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 利润增长
 *
 */
@NBSInstrumented
public class LRZZ_Fragment extends BaseFragment implements View.OnClickListener {

    private TextView timeSelectBtn;
    private RelativeLayout rlReportTime;
    private TextView companyNameTv;
    private ArrayList<String> arrayList = null;
    /**
     * Static, so it is set once when the class loads and shared by every instance. Picker choices
     * never write back to it, so a new fragment starts again from this date.
     */
    private static String start = DZFDateFormatUtils.format10.format(new Date());

    private RelativeLayout noDataLayout;
    private BarChart mChart;
    private TextView barchar_dw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_lrzz;
    }

    @Override
    public String getTitle() {
        return "利润增长";
    }

    @Override
    public void initView() {
        timeSelectBtn = (TextView) mRootView.findViewById(R.id.time_selectBtn);
        rlReportTime = (RelativeLayout) mRootView.findViewById(R.id.rl_report_time);
        companyNameTv = (TextView) mRootView.findViewById(R.id.common_companyNameTv);
        mChart = (BarChart) mRootView.findViewById(R.id.bar_char);

        barchar_dw = (TextView) mRootView.findViewById(R.id.barchar_dw);//（）金额单位

        noDataLayout = (RelativeLayout) mRootView.findViewById(R.id.report_nodataLayout);

    }

    @Override
    public void initData() {
        // Both the company name and the request parameters come from the same shared preferences,
        // so the label matches the company being queried.
        companyNameTv.setText(SPFUitl.getStringData("cname", null));
        timeSelectBtn.setText(start);

        getData(start);
    }

    @Override
    public void initListener() {
        rlReportTime.setOnClickListener(this);
    }

    private Float[] floats;
    private String dw;

    /**
     * Each call starts a new request. A failed request only shows the no-data layout and leaves
     * any previous chart as it was.
     */
    private void getData(String start) {

        LAsyncHttpHelper.getInstance().post(getActivity(), "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action", getParams(start), new LAsyncHttpResponse(getActivity(), true) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // parseResult comes from the base fragment; resultDo runs with the parsed
                // BaseInfo, and any exception it meets is handled there.
                resultDo(LRZZ_Fragment.this.parseResult(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Any non-OK code shows the no-data layout. A missing "resmsg" array (optJSONArray returns
     * null), fewer than 15 entries or a non-numeric value among the first twelve throws, and the
     * catch shows the no-data layout again after it was hidden. An empty array hides the no-data
     * layout but leaves the chart untouched.
     */
    private void resultDo(BaseInfo baseInfo) {
        try {
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                noDataLayout.setVisibility(View.GONE);
                arrayList = new ArrayList<>();
                JSONArray jsonArray = baseInfo.getObject().optJSONArray("resmsg");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    String value = jsonArray.get(i).toString();
                    arrayList.add(value);
                }

                //创建图表

                if (arrayList!=null&&arrayList.size()>0){

                    // Only indices 0 to 11 become bars; index 14 is read separately below, and
                    // indices 12 and 13 are not used here.
                    floats = new Float[12];
                    for (int i=0;i<12;i++){
                        String str=arrayList.get(i);
                        Float  f= Float.valueOf(str);
                        floats[i]=f;
                    }
                    dw=arrayList.get(14);
                    // The unit always ends in 元 once shown: "元" gives "(元)", while "万" gives
                    // "(万元)".
                    if(dw.contains("元")){
                        barchar_dw.setText("("+dw+")");
                    }else {
                        barchar_dw.setText("("+dw+"元)");
                    }

                    mChart.setNoDataTextDescription("");

                    mChart.setDescription("");
                    // 是否在手机上缩放
                    mChart.setPinchZoom(false);
                    // 是否绘制柱状阴影和网格背景
                    mChart.setDrawBarShadow(false);
                    mChart.setDrawGridBackground(false);

                    XAxis xAxis = mChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setSpaceBetweenLabels(0);
                    // 绘制网格线
                    xAxis.setDrawGridLines(false);


                    YAxis yAxis = mChart.getAxisLeft();
                    // The axis floor is lowered to 1.2 times the smallest value only when that
                    // value is negative, leaving headroom below the lowest bar. For a minimum of
                    // -50 the floor becomes -60. For a minimum of 10 the product is 12, so the
                    // chart keeps its default floor.
                    float yMin=getYMin(floats);
                    yMin=yMin*1.2f;
                    if (yMin<0){
                        yAxis.setAxisMinValue(yMin);
                    }


                    YAxis rightAxis = mChart.getAxisRight();
                    rightAxis.setEnabled(false);

                    mChart.animateY(1500);
                    // 能否点击
                    mChart.setTouchEnabled(false);
                    // 下方的标签
                    mChart.getLegend().setEnabled(false);
                    mChart.setDrawValueAboveBar(true);

                    // setData runs after all chart settings so the first draw already uses them.
                    setData(floats);
                }


            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            MyLog.showCatch();
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the values into a list and sorts it ascending, so element 0 is the minimum. A null
     * entry would make the sort throw, which resultDo catches.
     */
    private float getYMin(Float[] floats) {
        ArrayList yVals = new ArrayList();
        for (int i=0;i<floats.length;i++){
            yVals.add(floats[i]);
        }
        Collections.sort(yVals);
        return (Float) yVals.get(0);
    }

    //设置charts的底部各条目，即x
    private void setData(Float[] floats) {
        // Each BarEntry pairs a value with its index, which is also the index of its label in
        // xVals.
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < floats.length; i++) {
            yVals1.add(new BarEntry(floats[i], i));
        }

        ArrayList<String> xVals = new ArrayList<>();
        // Labels run from "1" to floats.length, one per bar.
        for (int j = 1; j < floats.length + 1; j++) {
            xVals.add("" + j);
        }

        // The array has room for exactly twelve colours, matching the twelve values resultDo
        // always passes. Negative bars get the red tone and zero or positive bars get the blue
        // one.
        int[] colorData = new int[12];
        for (int i = 0; i < floats.length; i++) {
            if (floats[i] < 0) {
                colorData[i] = Color.rgb(255, 83, 109);
            } else {
                colorData[i] = Color.rgb(112, 155, 255);
            }
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "Data Set");

        set1.setColors(colorData);
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // "0.00#" keeps at least two and at most three decimals: 3.14159 shows as "3.142"
                // and 2 shows as "2.00".
                DecimalFormat mFormat = new DecimalFormat("0.00#");
                return mFormat.format(value);
            }

        });

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // The chart draws a single data set with one bar per label.
        BarData data = new BarData(xVals, dataSets);

        mChart.setData(data);
        mChart.invalidate();
    }


    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for the instrumentation engine, so any new
        // branch must stay between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.rl_report_time) {
            new ShowWheelYDailog(getActivity()).setShowBottonDialogN(new ShowWheelYDailog.NCallBack() {
                @Override
                public void regestTime(String time) {
                    timeSelectBtn.setText(time);
                    // The picked time is sent straight to getData and is not stored in start.
                    getData(time);
                }
            }
            );//年月选择器
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Reads the account values from shared preferences. A missing key yields null. Both "corp" and
     * "cid" carry the stored "corp" value, and "period" carries the chosen date string. The filled
     * params are passed to LRequestParams.loadMoreParams, and its result is what gets posted.
     */
    private RequestParams getParams(String start) {
        SharedPreferences sharedPreferences = SPFUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        params.put("account_id", sharedPreferences.getString("account_id", null));
        params.put("corp", sharedPreferences.getString("corp", null));
        params.put("cid", sharedPreferences.getString("corp", null));//企业id
        params.put("period", start);
        params.put("operate", "13");//操作类型
        params.put("cname", sharedPreferences.getString("cname", null));
        params.put("account", sharedPreferences.getString("account", null));
        return LRequestParams.loadMoreParams(params);
    }
}
