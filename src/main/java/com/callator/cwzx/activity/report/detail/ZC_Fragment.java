/*
 * Shows the 资产 report for a month range as a list under a company-name header. initView binds the
 * views, initData chooses the range and sends the first request, and ResultDO fills the list or
 * shows the no-data overlay. The range comes from the hosting MXActivity when it holds one,
 * otherwise from the current date. The range bar opens a wheel dialog; the choice relabels the
 * bar, is posted on EventBus and is fetched again. Until an OK response arrives, each onResume
 * tells an optional listener to refresh.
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

@NBSInstrumented
public class ZC_Fragment extends BaseFragment implements View.OnClickListener{


	/**
	 * Callback the host can register; onResume invokes it while no OK response has arrived yet.
	 */
	public interface OnFragmentFinishedListener{
		void upDateFragmentData();
	}
	
	/**
	 * Range label that initData and the dialog callback both set in the same year-month format.
	 */
	private TextView timeSelectBtn;
	/**
	 * Tapping this bar opens the wheel dialog, once initListener has attached the click handler.
	 */
	private RelativeLayout reReportTime;

	private ListView zcListView;
	/**
	 * Becomes visible on any failed, non-OK, empty or unparsable response and hides only on an OK
	 * code.
	 */
	private RelativeLayout report_nodataLayout;
	/**
	 * Null until the first OK response, which onResume relies on; each later OK response swaps in
	 * a fresh list.
	 */
	private ArrayList<Map<String, String>> listData;

	private LinearLayout headView;
	private TextView companyNameTv;
	/**
	 * Optional; null unless setOnFragmentFinishedListener was called, in which case onResume skips
	 * the callback.
	 */
	private OnFragmentFinishedListener finishListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public <T> T findView(int viewid) {
		return super.findView(viewid);
	}
	@Override
	public Object getContentView() {
		return R.layout.fragment_zc;
	}

	@Override
	public String getTitle() {
		return "资产";
	}

	@Override
	public void initView() {
		super.initView();
		timeSelectBtn=(TextView) mRootView.findViewById(R.id.time_selectBtn);
		reReportTime =(RelativeLayout) mRootView.findViewById(R.id.rl_report_time);
		zcListView=(ListView) mRootView.findViewById(R.id.zcListview);
		// The header joins the list before any adapter is set, so it stays above the rows from
		// each response.
		headView = (LinearLayout) Tools.inflate( R.layout.layout_report_cname_);
		zcListView.addHeaderView(headView);
		companyNameTv = (TextView) headView.findViewById(R.id.tv_report_name);
		// Bound last here, but still before initData or a response handler can use it.
		report_nodataLayout =(RelativeLayout) mRootView.findViewById(R.id.report_nodataLayout);
	}
	
	@Override
	public void initData() {
		super.initData();
		// Without a stored selection both ends are today's date in format5, a single-period range.
		String startTime = DZFDateFormatUtils.format5.format(new Date());
		String endTime=DZFDateFormatUtils.format5.format(new Date());
		//接收传递的日期
		MessageEvent event = ((MXActivity) getActivity()).getSelectedTime();
		// Reading the selection requires the host to be MXActivity, otherwise the cast throws; a
		// null event keeps today's range.
		if(event != null){
			startTime = event.getStart();
			endTime = event.getEnd();
		}
		// substring(5) removes a four-digit year and its dash, so the label shows only the end
		// month, after the start with every dash turned into 年; an end under five characters
		// throws.
		String endMonth = endTime.substring(5);
		timeSelectBtn.setText(startTime.replace("-", "年") + "月" + "~" +endMonth + "月");
		
		getData(startTime, endTime);
		
		// Company name read from preferences key "cname", null when unset.
		companyNameTv.setText(SPFUitl.getStringData("cname", null));
		
	}
	@Override
	public void initListener() {
		super.initListener();
		// The range bar is the only view given this fragment as its click listener.
		reReportTime.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// The tracing enter and exit calls wrap the switch, so the exit is reached from every
		// case.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.rl_report_time:
	        ShowWheelMMDialog wdlg = new ShowWheelMMDialog(getActivity());
	        wdlg.setShowBottonDialog(new ShowWheelMMDialog.SECallBack() {
				
				@Override
				public void regestTime(String startDate, String endDate, String duration) {
					
					String endMonth = endDate.substring(5);
					timeSelectBtn.setText(startDate.replace("-", "年") + "月" + "~" +endMonth + "月");
					
					// Broadcasting the range first lets subscribers see it whether or not the
					// refetch succeeds.
					EventBus.getDefault().post(new MessageEvent(startDate, endDate));
					getData(startDate, endDate);
				}

			});
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Posts the range asynchronously; success is parsed and passed to ResultDO, while failure only
	 * raises the overlay and keeps earlier rows.
	 */
	private void getData(String startTime,String endTime){
		 LAsyncHttpHelper.getInstance().post(getActivity(), "http://172.16.6.142:8092/photo/app/reportsvlt!doReport.action",
				 getParams(startTime,endTime), new LAsyncHttpResponse(getActivity(),true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseInfo result = ZC_Fragment.this.parseResult(responseBody);
				ResultDO(result);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				report_nodataLayout.setVisibility(View.VISIBLE);
			}
		});
		
	}
	/**
	 * Maps each resmsg element to a string map for MXAdapter, or shows the overlay when there is
	 * nothing to show.
	 */
	private void ResultDO(BaseInfo result){
			if(ResultCode.OKCODE.equals(result.getCode())){
				try {
					report_nodataLayout.setVisibility(View.GONE);
					listData = new ArrayList<>();
					// optJSONArray returns null for an absent or non-array resmsg; length() then
					// throws, and the catch shows the overlay.
					JSONArray itemArray = result.getObject().optJSONArray("resmsg");
					
					// An empty array leaves the previous adapter in place; listData is still set,
					// so onResume stops notifying.
					if(itemArray.length()>0){
						for (int i = 0,len =itemArray.length(); i< len; i++) {
							JSONObject item = itemArray.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("rq", item.optString("rq").trim());//日期
							map.put("km", item.optString("km").trim());//科目
							map.put("zy", item.optString("zy").trim());//摘要
							map.put("fx", item.optString("fx").trim());//方向
							// A missing amount makes getString throw and drops the whole response,
							// whereas the text fields above fall back to empty strings.
							map.put("jfmny", item.getString("jfmny"));//借方金额
							map.put("dfmny", item.getString("dfmny"));//贷方金额
							map.put("ye", item.getString("ye"));//余额
							listData.add(map);
						}
						zcListView.setAdapter(new MXAdapter(listData, getActivity()));
					}else{
						report_nodataLayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					MyLog.showCatch();
					report_nodataLayout.setVisibility(View.VISIBLE);
				}
			}else{
				// Non-OK codes toast the server message and leave listData unchanged, so onResume
				// keeps notifying.
				MyLog.showToast(result.getMessage());
				report_nodataLayout.setVisibility(View.VISIBLE);
			}
	}
	
	private RequestParams getParams(String startTime,String endTime){
		SharedPreferences sp = SPFUitl.getSharedPreferences();
		RequestParams params = new RequestParams();
		params.put("account_id", sp.getString("account_id",null));
		params.put("account", sp.getString("account",null));
		params.put("corp", sp.getString("corp",null));
		// cid duplicates the stored "corp" value; unset preferences go out as null.
		params.put("cid", sp.getString("corp",null));
		params.put("cname", sp.getString("cname",null));
		params.put("beginperiod", startTime);
		params.put("endperiod", endTime);
		
		// Fixed kmsx and operate codes accompany every request from this fragment.
		params.put("kmsx", "0");
		params.put("operate", "6");
		
		
		// The parameters actually posted are those returned by loadMoreParams.
		return LRequestParams.loadMoreParams(params);
	}
	
	/**
	 * 回到页面时若尚无数据则通知刷新
	 */
	@Override
	public void onResume() {
		super.onResume();
		// listData stays null after transport failures and non-OK codes, so each return to the
		// page asks the listener again until an OK response arrives.
		if(listData == null){
			if(finishListener != null)
				finishListener.upDateFragmentData();
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null turns the onResume callback off.
	 */
	public void setOnFragmentFinishedListener(OnFragmentFinishedListener finishListener) {
		this.finishListener = finishListener;
	}
}
