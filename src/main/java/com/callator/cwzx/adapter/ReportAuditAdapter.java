/*
 * Shows tax report audit items and lets the user confirm or cancel each pending one from its row.
 * getView fills a reused row from a ReportAuditInfo, choosing the period icon and a status label
 * from its codes. The row's buttons post an operate "308" request with vbillstatus "10" to confirm
 * or "11" to cancel. On a success code the item's status is changed in the list and
 * notifyDataSetChanged redraws the row, which then shows the label instead of the buttons; any
 * other code shows the server message as a toast.
 */
package com.callator.cwzx.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.report.ReportAuditActivity;
import com.callator.cwzx.chat.utils.DateUtils;
import com.callator.cwzx.dao.ReportAuditInfo;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;

import java.util.List;

import org.apache.http.Header;

public class ReportAuditAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, read colors, post requests and show toasts. It must be a
	 * ReportAuditActivity, because responses are parsed through it.
	 */
	private final Activity mActivity;
	/** 审核的集合 */
	private final List<ReportAuditInfo> mList;
	
	/**
	 * Holds the holder of the row most recently bound; each getView call reassigns it before use.
	 */
	private ViewHolder holder;
	
	public ReportAuditAdapter(Activity activity, List<ReportAuditInfo> audit) {
		this.mActivity = activity;
		this.mList = audit;
		
	}

	@Override
	public int getCount() {
		
		// A null list counts as empty, but getView and the request code still index mList
		// directly.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The first use inflates item_report_audit and caches its nine child views in the tag;
		// reuse reads them back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_report_audit, null);
			holder.tv_item_report_company = (TextView) convertView.findViewById(R.id.tv_item_report_company);
			holder.tv_item_report_content = (TextView) convertView.findViewById(R.id.tv_item_report_content);
			holder.tv_item_report_time = (TextView) convertView.findViewById(R.id.tv_item_report_time);
			holder.iv_item_report_category = (ImageView) convertView.findViewById(R.id.iv_item_report_category);
			holder.btn_item_report_ok = (Button) convertView.findViewById(R.id.btn_item_report_ok);
			holder.btn_item_report_cancel = (Button) convertView.findViewById(R.id.btn_item_report_cancel);
			holder.ll_item_report_btn = (LinearLayout) convertView.findViewById(R.id.ll_item_report_btn);
			holder.view_color_current_status = convertView.findViewById(R.id.view_color_current_status);
			holder.tv_current_status = (TextView) convertView.findViewById(R.id.tv_current_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ReportAuditInfo info = mList.get(position);

		// Period types "0", "1" and "2" select the report_audit_month, report_audit_jidu and
		// report_audit_year icons.
		if("0".equals(info.getPeriodtype())){
			holder.iv_item_report_category.setImageResource(R.mipmap.report_audit_month);
		}else if("1".equals(info.getPeriodtype())){
			holder.iv_item_report_category.setImageResource(R.mipmap.report_audit_jidu);
		}else if("2".equals(info.getPeriodtype())){
			holder.iv_item_report_category.setImageResource(R.mipmap.report_audit_year);
		}
		
		// Finished items ("10" confirmed, "11" cancelled) show a colored label and bar and hide
		// the buttons. Every other status shows the buttons, makes the bar INVISIBLE so it still
		// keeps its space, and removes the label.
		if("10".equals(info.getVbillstatus())){ // 已确定
			holder.tv_current_status.setVisibility(View.VISIBLE);
			holder.tv_current_status.setText("已确定");
			holder.tv_current_status.setTextColor(mActivity.getResources().getColor(R.color.tab_color));
			holder.view_color_current_status.setVisibility(View.VISIBLE);
			holder.view_color_current_status.setBackgroundResource(R.color.tab_color);
			
			holder.ll_item_report_btn.setVisibility(View.GONE);
		}else if("11".equals(info.getVbillstatus())){ // 已取消
			holder.tv_current_status.setVisibility(View.VISIBLE);
			holder.tv_current_status.setText("已取消");
			holder.tv_current_status.setTextColor(Color.parseColor("#E65353"));
			holder.view_color_current_status.setVisibility(View.VISIBLE);
			holder.view_color_current_status.setBackgroundColor(Color.parseColor("#E65353"));;
			
			holder.ll_item_report_btn.setVisibility(View.GONE);
			
		}else{
			holder.ll_item_report_btn.setVisibility(View.VISIBLE);
			holder.view_color_current_status.setVisibility(View.INVISIBLE);
			holder.tv_current_status.setVisibility(View.GONE);
			
		}
		holder.tv_item_report_content.setText(info.getEntmanagerinfo());
		holder.tv_item_report_company.setText(info.getPk_corp_account());
		// The "ts" value is formatted for display by DateUtils.getFormatTime.
		holder.tv_item_report_time.setText(DateUtils.getFormatTime(info.getTs()));
		
		// Listeners are set on every bind, so the buttons of a recycled row act on the position
		// being shown now.
		holder.btn_item_report_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getConfirmData(position);
			}
		});
		
		
		holder.btn_item_report_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				getCancelData(position);
			}
		});
		
		
		
		return convertView;
	}
	
	/**
	 * 设置点击确定获取的数据
	 */
	private void getConfirmData(final int position){
		// Confirm and cancel post to the same endpoint; only the vbillstatus parameter differs.
		RequestParams params = preConfirmParams(position);
		LAsyncHttpHelper.getInstance().post(mActivity,
				"http://api.example:8092/photo/app/usersvlt!doAction.action", params,
				new LAsyncHttpResponse(mActivity, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// The superclass callback runs first. The hosting activity then parses the
						// body into a BaseInfo, which is processed for the same position.
						super.onSuccess(statusCode, headers, responseBody);
						processConfirmData(
								((ReportAuditActivity) mActivity)
										.parseResult(responseBody),position);
					}
				});
	}
	
	
	/**
	 * 设置点击取消获取的数据
	 */
	private void getCancelData(final int position){
		RequestParams params = preCancelParams(position);
		LAsyncHttpHelper.getInstance().post(mActivity,
				"http://api.example:8092/photo/app/usersvlt!doAction.action", params,
				new LAsyncHttpResponse(mActivity, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						processCancelData(
								((ReportAuditActivity) mActivity)
										.parseResult(responseBody),position);
					}
				});
	}
	
	
	/**
	 * 设置确定的操作
	 */
	private void processConfirmData(BaseInfo baseInfo,int position){
		
		try {
			String rescode = baseInfo.getCode();
			String resmsg = baseInfo.getMessage();
			// Only ResultCode.OKCODE counts as success. Setting the local status to "10" is what
			// hides the buttons after the redraw, without reloading the list.
			if (ResultCode.OKCODE.equals(rescode)) {
				mList.get(position).setVbillstatus("10");
				
				
				notifyDataSetChanged();
			} else {
				MyLog.showToast(mActivity, resmsg);
			}
		
			
		} catch (Exception e) {
			// Any exception while reading the result, such as a null BaseInfo, is printed and the
			// row is left unchanged.
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 设置取消的操作
	 */
	private void processCancelData(BaseInfo baseInfo,int position){
		
		try {
			String rescode = baseInfo.getCode();
			String resmsg = baseInfo.getMessage();
			if (ResultCode.OKCODE.equals(rescode)) {
				// Works like the confirm path, but the status becomes "11", so the redrawn row
				// shows the cancelled label.
				mList.get(position).setVbillstatus("11");
				
				
				notifyDataSetChanged();
			} else {
				MyLog.showToast(mActivity, resmsg);
			}
		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private RequestParams preCancelParams(int position){
		ReportAuditInfo info = mList.get(position);
		RequestParams params = new RequestParams();
		params.put("operate", "308");
		params.put("vbillstatus", "11");
		params.put("pk_taxreport", info.getPk_taxreport());
		params.put("pk_taxreportent", info.getPk_taxreportent());
		// The account id and corp come from SPFUitl with null as the default. The parameters then
		// pass through LRequestParams.loadMoreParams before being sent.
		params.put("account_id", SPFUitl.getStringData("account_id", null));
		params.put("corp", SPFUitl.getStringData("corp", null));
		return LRequestParams.loadMoreParams(params);
	}
	
	
	private RequestParams preConfirmParams(int position){
		ReportAuditInfo info = mList.get(position);
		RequestParams params = new RequestParams();
		params.put("operate", "308");
		params.put("vbillstatus", "10");
		params.put("pk_taxreport", info.getPk_taxreport());
		params.put("pk_taxreportent", info.getPk_taxreportent());
		params.put("account_id", SPFUitl.getStringData("account_id", null));
		params.put("corp", SPFUitl.getStringData("corp", null));
		return LRequestParams.loadMoreParams(params);
	}
	
	

	/**
	 * Caches the row's child views so that findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		TextView tv_item_report_company;
		TextView tv_item_report_content;
		TextView tv_item_report_time;
		ImageView iv_item_report_category;
		Button btn_item_report_ok;
		Button btn_item_report_cancel;
		LinearLayout ll_item_report_btn;
		
		View view_color_current_status;
		TextView tv_current_status;
		
	}
	
}
