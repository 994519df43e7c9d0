/*
 * Shows a list of string maps as rows for a ListView, where some maps act as group headings and
 * the rest as contacts. getView reuses row views through a ViewHolderContent kept in the view tag,
 * then picks heading or contact styling from whether the item's "title" value is empty. Contact
 * rows load an avatar with Picasso and open ChatActivity when tapped. The list passed to the
 * constructor is held by reference, so it must be non-null and match what the list view shows.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ContactsAdapter extends BaseAdapter {
	private List<Map<String,String>> arrayList ;
	private Context context;
	private Intent intent ;
	public ContactsAdapter(List<Map<String,String>> arrayList,Context context){
		this.arrayList = arrayList ;
		this.context = context ;
		intent = new Intent();
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids stay stable only while the list order does not
		// change.
		return position;
	}

	// 控件缓存
	class ViewHolderContent {
		TextView item_contacts_tv_name;
		RoundImageView item_contacts_iv_avatar ;
		LinearLayout item_contacts_linear ;
		ImageView rightarrow_ ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderContent vhContent = null;
		// A new row is inflated and its four child views are looked up once. A recycled row takes
		// the holder back from its tag, so every row, heading or contact, shares the item_contacts
		// layout.
		if (convertView == null) {
			vhContent = new ViewHolderContent();
			convertView = Tools.inflate(R.layout.item_contacts);	//最外层布局
			vhContent.item_contacts_tv_name = (TextView) convertView.findViewById(R.id.item_contacts_tv_name);	//联系人名称
			vhContent.item_contacts_iv_avatar = (RoundImageView) convertView.findViewById(R.id.item_contacts_iv_avatar);	//头像
			vhContent.item_contacts_linear = (LinearLayout) convertView.findViewById(R.id.item_contacts_linear) ;//包裹的外层布局
			vhContent.rightarrow_ = (ImageView) convertView.findViewById(R.id.rightarrow_) ;
			convertView.setTag(vhContent);
		} else {
			vhContent = (ViewHolderContent) convertView.getTag();
		}

		vhContent.item_contacts_linear.setBackgroundColor(Color.parseColor("#ffffff"));
		final Map<String,String> map = arrayList.get(position) ;
		
		// Any non-empty "title" marks a heading row; a null or "" title falls through to a contact
		// row.
		if(!TextUtils.isEmpty(map.get("title"))){
			vhContent.item_contacts_iv_avatar.setVisibility(View.GONE);
            vhContent.item_contacts_tv_name.setText(map.get("title"));
            vhContent.item_contacts_linear.setBackgroundColor(context.getResources().getColor(R.color.color_gray_default));
            vhContent.rightarrow_.setVisibility(View.GONE);	
            vhContent.item_contacts_tv_name.setTextSize(12);
            // Clearing the listener keeps a recycled contact row from still opening the chat of
            // its former contact.
            vhContent.item_contacts_linear.setOnClickListener(null);
		}else {
			vhContent.item_contacts_iv_avatar.setVisibility(View.VISIBLE);
            // A recycled title row leaves its 12sp text and hidden arrow behind.
            vhContent.rightarrow_.setVisibility(View.VISIBLE);
            vhContent.item_contacts_linear.setBackgroundResource(android.R.color.transparent);
            vhContent.item_contacts_tv_name.setTextSize(15);
            // The URL is the configured prefix plus "photopath". A missing key concatenates as the
            // text "null", and when Picasso cannot load the URL it shows user_icon_.
            String userPhoto = DZFConfig.PhotoURL+map.get("photopath");
            Picasso.with(context).load(userPhoto).error(R.mipmap.user_icon_).into(vhContent.item_contacts_iv_avatar);
            vhContent.item_contacts_tv_name.setText(map.get("hxaccountname"));
            // The listener captures this row's map and URL, so each rebind replaces it with one
            // for the current item.
            vhContent.item_contacts_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					 Bundle bundle = new Bundle();
                     // ChatActivity receives the "hximaccountid" value as friend_id, the
                     // "hxaccountname" value as the name, and the avatar URL built above.
                     bundle.putString("friend_id",map.get("hximaccountid"));
                     bundle.putString("friend_name",map.get("hxaccountname"));
                     bundle.putString("friend_headpic",userPhoto);
                     context.startActivity(new Intent(context, ChatActivity.class).putExtras(bundle));
				}
			});
		}
		return convertView;
	}

}
