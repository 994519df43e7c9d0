/*
 * Fetches an expense breakdown for one accounting period, then draws it as a pie chart and a
 * matching list. initData requests the default period, and the period dialog requests any period
 * the user picks. Each successful response goes through resultDo, which drops zero entries, takes
 * absolute values, sums them into allnum and fills parallel name, value and row collections in one
 * shared order. Those collections feed the chart arrays (labels, slice fractions, colors) and the
 * list adapter, which reads allnum again to compute per-row percentages.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.callator.cwzx.view.chars.ColorTemplate;
import com.callator.cwzx.view.chars.DataSet;
import com.callator.cwzx.view.chars.Easing;
import com.callator.cwzx.view.chars.Entry;
import com.callator.cwzx.view.chars.Legend;
import com.callator.cwzx.view.chars.PercentFormatter;
import com.callator.cwzx.view.chars.PieChart;
import com.callator.cwzx.view.chars.PieData;
import com.callator.cwzx.view.chars.PieDataSet;
import com.callator.cwzx.util.dialog.ShowWheelYMDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ZCBZ_Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so the date is formatted once when the class is first loaded and every instance
     * defaults to that same period.
     */
    private static String start = DZFDateFormatUtils.format5.format(new Date());

    private RelativeLayout noDataLayout;
    private PieChart mChart;
    private Typeface tf;

    /**
     * Parallel arrays rebuilt by resultDo: index i holds the label, slice fraction and color of
     * the same item, in response order after filtering.
     */
    private String[] mParties = null;
    private Float[] flo = null;
    private int[] colors = null;

    private TextView timeSelectBtn;
    private TextView allzhichuTv;
    private ListView zcbz_listView;
    private RelativeLayout rlReportTime;


    private TextView companyNameTv;

    /**
     * Names, absolute values and adapter rows share one order; list stays null until the first
     * successful response, which onResume checks.
     */
    private ArrayList<String> list = null;
    private ArrayList<Float> numlist = null;
    private ArrayList<HashMap<String, String>> arrayList = null;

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
        return "支出比重";
    }

    @Override
    public void initView() {

        // initData and initListener use these fields, so the lookups must happen before either
        // runs.
        noDataLayout = (RelativeLayout) mRootView.findViewById(R.id.report_nodataLayout);
        timeSelectBtn = (TextView) mRootView.findViewById(R.id.time_selectBtn);
        rlReportTime = (RelativeLayout) mRootView.findViewById(R.id.rl_report_time);
        companyNameTv = (TextView) mRootView.findViewById(R.id.common_companyNameTv);
        mChart = (PieChart) mRootView.findViewById(R.id.bar_char);
        zcbz_listView = (ListView) mRootView.findViewById(R.id.zcbz_listView);
        allzhichuTv = (TextView) mRootView.findViewById(R.id.allzhichuTv);

    }

    @Override
    public void initData() {
        // Company name comes from the stored "cname" preference, with null if it was never saved.
        companyNameTv.setText(SPFUitl.getStringData("cname", null));
        timeSelectBtn.setText(start);

        mChart.setNoDataTextDescription("");

        // Loads the default period at once, before the user picks anything.
        getData(start);


    }

    @Override
    public void initListener() {
        rlReportTime.setOnClickListener(this);
    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_zcbz;
    }


    @Override
    public void onClick(View v) {
        // Entry and exit calls bracket the whole handler, and exit sits after the switch so it
        // also runs for unmatched ids.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_report_time: // 会计期间选择
                // The picked period becomes the button text and the next request's period;
                // fullName is not used.
                new ShowWheelYMDialog(getActivity()).setShowBottonDialog(new ShowWheelYMDialog.CallBack() {
                    @Override
                    public void regestTime(String period, String fullName) {
                        timeSelectBtn.setText(period);
                        getData(period);
                    }
                });
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void getData(String start) {
        // Success hands the parsed result to resultDo; failure only shows the no-data layout and
        // leaves the previous chart and list as they were.
        LAsyncHttpHelper.getInstance().post(getActivity(), "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action", getParams(start), new LAsyncHttpResponse(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                resultDo(parseResult(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * cid and corp are both filled from the "corp" preference, and operate is sent as a fixed
     * value.
     */
    private RequestParams getParams(String start) {
        SharedPreferences sharedPreferences = SPFUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        params.put("account_id", sharedPreferences.getString("account_id", null));
        params.put("corp", sharedPreferences.getString("corp", null));
        params.put("cid", sharedPreferences.getString("corp", null));
        params.put("period", start);
        params.put("operate", "12");
        params.put("cname", sharedPreferences.getString("cname", null));
        params.put("account", sharedPreferences.getString("account", null));
        return LRequestParams.loadMoreParams(params);
    }

    /**
     * Rebuilds every collection from scratch, so a new period never mixes with old entries; any
     * non-OK code shows the no-data layout.
     */
    private void resultDo(BaseInfo baseInfo) {
        try {
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                list = new ArrayList<String>();
                numlist = new ArrayList<Float>();
                arrayList = new ArrayList<HashMap<String, String>>();

                // Reset here so totals do not accumulate across periods.
                allnum = 0;

                // If "resmsg" is absent optJSONArray gives null, and the length call then throws
                // into the catch below, which shows the no-data layout.
                JSONArray jsonArray = baseInfo.getObject().optJSONArray("resmsg");

                int arrLength = jsonArray.length();
                for (int i = 0; i < arrLength; i++) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    JSONObject rsjson = jsonArray.optJSONObject(i);
                    String value = rsjson.optString("value");
                    // Skips blanks and near-zero strings: "0", "0.00" and "0.004" are dropped,
                    // while "0.01" and "-12" are kept.
                    if (TextUtils.isEmpty(value) || value.equals("0") || value.startsWith("0.00")) {
                        continue;
                    }
                    // A missing "name" makes get throw, and a non-numeric value makes
                    // Float.valueOf throw; both end in the catch.
                    String name = rsjson.get("name").toString();
                    // Negatives count by magnitude, so values "-50" and "150" give allnum 200 and
                    // shares of 25% and 75%.
                    Float absValue = Math.abs(Float.valueOf(value));
                    allnum += absValue;

                    list.add(name);
                    numlist.add(absValue);

                    hashMap.put("name", name);
                    hashMap.put("value", absValue + "");
                    // The signed string is kept so the list can still show the sign the response
                    // sent.
                    hashMap.put("un_absValue", value);    // 未取绝对值的原始值
                    arrayList.add(hashMap);
                }
                // With everything filtered out, the total still shows "0.00" and the chart is
                // built from empty arrays.
                if (arrayList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                // Float text may be in exponent form such as "1.0E7"; BigDecimal parses that, so
                // the total is still formatted.
                allzhichuTv.setText(moneyResult(allnum + ""));

                if (numlist != null) {

                    int anum = numlist.size();
                    mParties = new String[anum];
                    flo = new Float[anum];
                    colors = new int[anum];
                    Float f;
                    String name;
                    for (int i = 0; i < anum; i++) {
                        // Each share is a fraction of allnum: values 300 and 100 give 0.75 and
                        // 0.25, rounded to four places by sswr.
                        f = numlist.get(i) / allnum;
                        flo[i] = sswr(f);
                        // The label is built before the clamp below, so it keeps the true
                        // percentage.
                        mParties[i] = bllw(flo[i] * 100) + "%";

                        // 过小的扇区按最小比例显示
                        if (flo[i] < 0.03) {
                            // A share of 0.012 is labelled "1.20%" but drawn as 0.03, so after
                            // clamping the fractions can sum to more than 1.
                            flo[i] = (float) 0.03;
                        }
                        name = list.get(i);
                        // An empty name leaves the default 0 in colors, which is a fully
                        // transparent color.
                        if (!TextUtils.isEmpty(name)) {
                            if ("成本".equals(name)) {
                                colors[i] = Color.rgb(123, 136, 203);
                            } else if (name.matches("税(.*)")) {
                                colors[i] = Color.rgb(255, 122, 67);
                            } else if ("其他".equals(name)) {
                                colors[i] = Color.rgb(244, 164, 48);
                            } else if (i % 2 == 0) {
                                colors[i] = Color.rgb(84, 177, 169);
                            } else {
                                colors[i] = Color.rgb(245, 207, 87);
                            }
                        }
                    }
                    setSuccessData();
                }
                // Rows are in the same order as the chart slices.
                zcbz_listView.setAdapter(new ZCBZAadapter(arrayList));
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parsing or drawing exception is logged and leads to the no-data layout.
            MyLog.showCatch();
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the chart's look before setData loads the entries, then starts the entry animation.
     */
    private void setSuccessData() {
        mChart.setDescription("");
        mChart.setDrawSliceText(true);

        // enable hole and configure
        mChart.setDragDecelerationFrictionCoef(2.0f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setUsePercentValues(true);
        mChart.setHoleRadius(70);
        mChart.setTransparentCircleRadius(48f);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);

        mChart.setRotationEnabled(false);

        // Passes the fields built by resultDo; the colors array is read inside setData directly.
        setData(mParties, flo);

        mChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        l.setXEntrySpace(5f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }

    private void setData(String[] mParties, Float[] flo) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // The entry's second argument is its x index, which ties it to the label at the same
        // position in xVals.
        for (int i = 0; i < flo.length; i++) {
            yVals1.add(new Entry(flo[i], i));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < flo.length; i++)
            xVals.add(mParties[i % mParties.length]);

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colorlist = new ArrayList<Integer>();

        for (int c : colors) {
            colorlist.add(c);
        }
        // One extra color is appended after the per-item colors, so the color list is one longer
        // than the entries.
        colorlist.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colorlist);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // update pie chart
        for (DataSet<?> set : mChart.getData().getDataSets()) {
            // This inverts each data set's current draw-values flag, so the final visibility
            // depends on the data set's starting setting.
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
        mChart.invalidate();
    }

    /**
     * Rounds half-up to two places using the float's exact binary value: sswr(0.2355f) * 100 gives
     * "23.55".
     */
    public String bllw(float p) {  //例如：23.55    可用于饼图标识
        return new BigDecimal(p).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * Rounds half-up to four places, but the result is a float again, so it is only the nearest
     * float to that decimal.
     */
    public float sswr(float p) {//例如：0.2355      其他内容处理
        return new BigDecimal(p).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();

    }

    /**
     * Sum of the kept absolute values from the latest successful response; the adapter divides by
     * it to get row percentages.
     */
    private float allnum;

    /**
     * Each row map has "name", "value" (absolute) and "un_absValue" (signed as received) keys, all
     * written by resultDo.
     */
    public class ZCBZAadapter extends BaseAdapter {
        List<HashMap<String, String>> list;
        LayoutInflater inflater;

        public ZCBZAadapter(List<HashMap<String, String>> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Holder pattern: a new row is inflated and its views looked up once, and recycled
            // rows reuse the cached views from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_zcbz_item, null);
                holder = new Holder();
                holder.titlename = (TextView) convertView.findViewById(R.id.zcbz_item_titletv);
                holder.percentagetv = (TextView) convertView.findViewById(R.id.zcbz_item_percentagetv);
                holder.monmeytv = (TextView) convertView.findViewById(R.id.zcbz_item_moneytv);
                holder.icon = (ImageView) convertView.findViewById(R.id.zcbz_item_icon);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            HashMap<String, String> m = list.get(position);
            String name = m.get("name");
            holder.titlename.setText(name);
            Float f;
            // The guard avoids dividing by zero and leaves the percentage blank instead.
            if (allnum != 0) {
                f = Float.parseFloat(m.get("value")) / allnum;
                // Uses the same rounding as the chart labels but without the 3% clamp, so small
                // items show their true share.
                holder.percentagetv.setText(bllw(sswr(f) * 100) + "%");
            } else {
                holder.percentagetv.setText("");
            }
            // Shows the signed amount with grouping, so "-1234.5" becomes "-1,234.50".
            holder.monmeytv.setText(moneyResult(m.get("un_absValue")));
            if ("成本".equals(name)) {
                holder.icon.setImageResource(R.mipmap.zcbz_item_1);
            } else if ("其他".equals(name)) {
                holder.icon.setImageResource(R.mipmap.zcbz_item_2);
            } else if (name.matches("税(.*)")) {
                holder.icon.setImageResource(R.mipmap.zcbz_item_4);
            } else if (position % 2 == 0) {
                holder.icon.setImageResource(R.mipmap.zcbz_item_3);
            } else {
                holder.icon.setImageResource(R.mipmap.zcbz_item_5);
            }

            return convertView;
        }

        class Holder {
            TextView titlename, percentagetv, monmeytv;
            ImageView icon;
        }
    }

    /**
     * Formats with thousands grouping and exactly two decimals, and DecimalFormat rounds half-even
     * by default.
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

    /**
     * 后台传数字到前台转换成000，000，000显示
     */
    private String moneyResult(String s) {
        // Throws NumberFormatException for null or non-numeric text; in resultDo that is caught
        // and shows the no-data layout.
        BigDecimal b = new BigDecimal(s);
        return moneyFormat.format(b);
    }

    private float moneyResultFloat(float s) {
        BigDecimal b = new BigDecimal(s);
        return Float.parseFloat(moneyFormat.format(b));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no successful response has arrived yet, the registered listener is asked to refresh
        // the data; without a listener nothing happens.
        if (list == null&&finishListener!=null) {
            finishListener.upDateFragmentData();
        }
    }


    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(82, 130, 243), Color.rgb(242, 222, 101), Color.rgb(35, 224, 75), Color
                .rgb(255, 83, 109), Color.rgb(234, 101, 242)
    };


    private OnFragmentFinishedListener finishListener;

    public void setOnFragmentFinishedListener(OnFragmentFinishedListener listener) {
        this.finishListener = listener;
    }

    public interface OnFragmentFinishedListener {
        void upDateFragmentData();
    }


}
