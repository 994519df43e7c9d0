/*
 * Pager adapter that shows one labelled image card per page, recycling views through a holder. The
 * page count comes from mList, but labels are read from strList by position. The "营业执照" page loads
 * the permit image whose path is stored in SPFUitl under "permitpath". A tap on that page either
 * goes to openAlbum or opens ShowBigImageActivity, depending on whether a path is saved.
 */
package com.callator.cwzx.view.flipper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.ShowBigImageActivity;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.RoundImageView;
import com.callator.cwzx.view.flipper.recycling.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TubatuAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Only its size is used, as the page count; strList must hold at least that many labels.
     */
    private List<Integer> mList = new ArrayList<>();

    private List<String> strList;

    private boolean islogo;

    public TubatuAdapter(Context context, List<String> strList, boolean islogo) {
        mContext = context;
        this.strList = strList;
        this.islogo = islogo;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the pages and refreshes the pager.
     */
    public void addAll(List<Integer> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        Holder holder;
        // A new view is inflated with a Holder attached; a recycled view reuses its Holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tubatu_, null);
            holder = new Holder();
            holder.defaultImageIcon = (ImageView) convertView.findViewById(R.id.enterprise_type_icon_default);
            holder.typeIcon = (RoundImageView) convertView.findViewById(R.id.enterprise_type_icon_);
            holder.typeNameTv = (TextView) convertView.findViewById(R.id.enterprise_type_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only the "营业执照" page shows the saved permit image. The placeholder is hidden once a path
        // is stored; a recycled page first gets its placeholder back.
        Picasso.with(mContext).cancelRequest(holder.typeIcon);
        holder.typeIcon.setImageDrawable(null);
        holder.defaultImageIcon.setVisibility(View.VISIBLE);
        if (strList.get(position).equals("营业执照")) {
            String filepath = SPFUitl.getStringData("permitpath", "");
            if (!TextUtils.isEmpty(filepath)) {
                Picasso.with(mContext).load(DZFConfig.PhotoURL + filepath).into(holder.typeIcon);
                holder.defaultImageIcon.setVisibility(View.GONE);
            }
        }

        // The placeholder passes 1 and the loaded image passes 2 to toWheredo.
        holder.defaultImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toWheredo(1, position);
            }
        });
        holder.typeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toWheredo(2, position);
            }
        });

        holder.typeNameTv.setText(strList.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Acts only on the "营业执照" page. With no saved path it calls openAlbum with the tap source;
     * otherwise it opens ShowBigImageActivity with no extras.
     */
    private void toWheredo(int f, int position) {
            if(strList.get(position).equals("营业执照")){
            if(TextUtils.isEmpty(SPFUitl.getStringData("permitpath","")))
            openAlbum(f);
            else
            {
                Intent intent=new Intent(mContext,ShowBigImageActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    private void openAlbum(int f) {
    }


    class Holder {
        ImageView defaultImageIcon;
        RoundImageView typeIcon;
        TextView typeNameTv;
    }

}
