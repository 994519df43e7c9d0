/*
 * Supplies BasicAdapter with the work-reminder row layout, a holder for its four text views, and
 * the code that fills them from each WorkRemindInfo, formatting the time with DateUtils.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.chat.utils.DateUtils;
import com.callator.cwzx.dao.WorkRemindInfo;

import java.util.ArrayList;

public class WorkRemindAdapter extends BasicAdapter<WorkRemindInfo> {

	private Context context;

	public WorkRemindAdapter(Context context, ArrayList<WorkRemindInfo> datas) {
		super(datas);
		this.context = context;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_msg_work_remind;
	}

	@Override
	public Object createViewHolder(int position, View convertView) {
		// The holder caches the four lookups so showData can fill a row without searching the view
		// again.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_iwr_name);
		viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_iwr_content);
		viewHolder.tvCategory = (TextView) convertView.findViewById(R.id.tv_iwr_category);
		viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_iwr_time);
		return viewHolder;
	}

	@Override
	public void showData(int position, Object viewHolder, WorkRemindInfo data) {
		ViewHolder holder = (ViewHolder) viewHolder;
		holder.tvName.setText(data.getName());
		holder.tvTime.setText(DateUtils.getFormatTime(data.getTime()));
		// Category "0" gets the first label in red (#E65353); any other value gets the second
		// label in purple (#9A87D1). getCategory must not return null, since equals is called on
		// its result.
		holder.tvCategory.setText(data.getCategory().equals("0") ? "业务进度" : "群发消息");
		holder.tvCategory.setTextColor(data.getCategory().equals("0") ? Color.parseColor("#E65353") : Color.parseColor("#9A87D1"));
		holder.tvContent.setText(data.getContent());
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvContent;
		TextView tvCategory;
		TextView tvTime;
	}

}
