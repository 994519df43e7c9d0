/*
 * Fills one notice layout per CompanyNoticeInfo through BasicAdapter's hooks. createViewHolder
 * looks up the name, content and icon views. showData sets the two texts and loads the icon with
 * Picasso, falling back to user_icon when the load fails.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.dao.CompanyNoticeInfo;
import com.callator.cwzx.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CompanyNoticeAdapter extends BasicAdapter<CompanyNoticeInfo> {
	private Context context;

	public CompanyNoticeAdapter(Context context, ArrayList<CompanyNoticeInfo> datas) {
		super(datas);
		this.context = context;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_msg_company_notice;
	}

	@Override
	public Object createViewHolder(int position, View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.tvName = (TextView) convertView.findViewById(R.id.tv_msg_company_name);
		holder.tvContent = (TextView) convertView.findViewById(R.id.tv_msg_company_content);
		holder.civIcon = (CircleImageView) convertView.findViewById(R.id.civ_msg_company_icon);
		return holder;
	}

	@Override
	public void showData(int position, Object viewHolder, CompanyNoticeInfo data) {
		ViewHolder holder = (ViewHolder) viewHolder;

		holder.tvName.setText(data.getName());
		holder.tvContent.setText(data.getContent());
		// getIcon is loaded exactly as it is, with no DZFConfig.PhotoURL prefix, unlike
		// AddRequestAdapter.
		Picasso.with(context).load(data.getIcon()).error(R.mipmap.user_icon).into(holder.civIcon);
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvContent;
		CircleImageView civIcon;

	}
}
