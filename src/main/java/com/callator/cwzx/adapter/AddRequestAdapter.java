/*
 * Lists join requests, showing each requester's name, mobile number and photo. The photo URL is
 * DZFConfig.PhotoURL followed by the entry's photourl, with a default icon if the load fails.
 * Status "2" shows a grey, non-clickable label. Status "3" shows a blue button that opens
 * AddRequestPage with the entry.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.manager.AddRequestPage;
import com.callator.cwzx.dao.AddRequestDao;
import com.callator.cwzx.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddRequestAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<AddRequestDao> list;

	public AddRequestAdapter(Context context, List<AddRequestDao> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is built only for a fresh view; a recycled view supplies its holder through
		// the tag.
		RequestViewHolder holder = null;

		if (convertView == null) {

			holder = new RequestViewHolder();
			convertView = inflater.inflate(R.layout.item_addrequest_, null);
			holder.requestUserIcon = (RoundImageView) convertView.findViewById(R.id.userheadPic);
			holder.requestUserNameTv = (TextView) convertView.findViewById(R.id.usernameTv);
			holder.requestUserMobileTv = (TextView) convertView.findViewById(R.id.usermobileTv);
			holder.requestStatusTv = (TextView) convertView.findViewById(R.id.addrequsetStatus);

			convertView.setTag(holder);

		} else {

			holder = (RequestViewHolder) convertView.getTag();
		}

		holder.requestUserNameTv.setText(list.get(position).getName());

		// The relative photourl is joined to DZFConfig.PhotoURL; when the load fails, user_icon_
		// is shown.
		Picasso.with(context).load(DZFConfig.PhotoURL + list.get(position).getPhotourl()).error(R.mipmap.user_icon_)
				.into(holder.requestUserIcon);

		holder.requestUserMobileTv.setText(list.get(position).getMobile());

		String status = list.get(position).getStatues();
		if ("2".equals(status)) {
			holder.requestStatusTv.setText("已通过");
			holder.requestStatusTv.setTextColor(context.getResources().getColor(R.color.text_color_gray_default));
			holder.requestStatusTv.setBackgroundResource(android.R.color.transparent);
			// The listener is cleared because this view may be recycled from a status "3" row that
			// had one.
			holder.requestStatusTv.setOnClickListener(null);
		} else if ("3".equals(status)) {
			holder.requestStatusTv.setText("通过");
			holder.requestStatusTv.setTextColor(context.getResources().getColor(R.color.bule_color));
			holder.requestStatusTv.setBackgroundResource(R.drawable.blue_tongguo_bg);
			// The listener captures this bind's position. The entry travels under "addrequest"
			// through putSerializable, so AddRequestDao must be Serializable.
			holder.requestStatusTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					Intent intent = new Intent(context, AddRequestPage.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("addrequest", list.get(position));
					intent.putExtras(bundle);
					context.startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});

		}
		return convertView;
	}

	class RequestViewHolder {
		private RoundImageView requestUserIcon;
		private TextView requestUserNameTv;
		private TextView requestUserMobileTv;
		private TextView requestStatusTv;
	}
}
