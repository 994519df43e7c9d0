/*
 * Lists UserDao members with an avatar and a name, and appends " (管理员)" when getUsergrade is "1".
 * Rows reuse a Holder kept in the view's tag. Picasso loads each avatar from DZFConfig.PhotoURL
 * joined with the user's photo path, and user_icon is shown if the load fails. Tapping a row opens
 * MemberInfo with the user parceled under "data", except when the row is an administrator whose
 * tel matches the stored "account".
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

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.manager.MemberInfo;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchRemberAdapter extends BaseAdapter {
    private ArrayList<UserDao> userDaoList;
    private LayoutInflater inflater;
    private Context context;

    public SearchRemberAdapter(Context context, ArrayList<UserDao> userDaoList) {
        this.userDaoList = userDaoList;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return userDaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return userDaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final because the click listener below captures it.
        final UserDao user = userDaoList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_rember_, null);
            holder = new Holder();
            holder.roundImageView = convertView.findViewById(R.id.userheadPic);
            holder.nameTv = convertView.findViewById(R.id.name);
            holder.headTv = convertView.findViewById(R.id.head_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The head label is hidden for every row in this list.
        holder.headTv.setVisibility(View.GONE);
        // "1".equals(...) stays false for a null grade instead of throwing.
        holder.nameTv.setText(user.getUsername()+("1".equals(user.getUsergrade())?" (管理员)":""));
        String filePath = DZFConfig.PhotoURL + user.getPhotopath();
        Picasso.with(context).load(filePath).error(R.mipmap.user_icon).into(holder.roundImageView);
        // Every bind sets a new listener that replaces the old one, so a recycled row opens the
        // user now at its position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged-in administrator does not open their own member page
                if(SPFUitl.getStringData("account","").equals(user.getTel())&&"1".equals(user.getUsergrade())){
                    return;
                }
                // The whole UserDao goes across as a Parcelable under the key "data", so
                // MemberInfo must read that same key.
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", user);
                Intent intent = new Intent(context, MemberInfo.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class Holder {
        RoundImageView roundImageView;
        TextView nameTv;
        TextView headTv;
    }

}
