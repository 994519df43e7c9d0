/*
 * Renders ledger row maps in a ListView and groups consecutive rows. A row shows its
 * date-and-subject block only if its rq or km differs from the previous row's, or either value is
 * empty. Each recycled row view carries a Holder in its tag, so lookups happen only when a view is
 * first inflated.
 */
package com.callator.cwzx.activity.report.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;

import java.util.ArrayList;
import java.util.Map;

public class MXAdapter extends BaseAdapter {
    /**
     * Rows in display order; an item's index is also its adapter position and id.
     */
    private ArrayList<Map<String, String>> list;
    private LayoutInflater inflater;

    public MXAdapter(ArrayList<Map<String, String>> list, Context context) {
        this.list = list;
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

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflating with a null parent drops the item root's XML layout params; the holder is
        // stored in the tag so recycled views skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.fragment_zc_item, null);
            holder.datetv = (TextView) convertView.findViewById(R.id.item_data_tv);
            holder.km_itemtv = (TextView) convertView.findViewById(R.id.km_item_tv);
            holder.zy_itemtv = (TextView) convertView.findViewById(R.id.zy_item_tv);
            holder.fx_itemtv = (TextView) convertView.findViewById(R.id.fx_item_tv);
            holder.jf_itemtv = (TextView) convertView.findViewById(R.id.jf_item_tv);
            holder.df_itemtv = (TextView) convertView.findViewById(R.id.df_item_tv);
            holder.ye_itemtv = (TextView) convertView.findViewById(R.id.ye_item_tv);
            holder.km_dateLayout = (RelativeLayout) convertView.findViewById(R.id.km_dateLayout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Map<String, String> map = list.get(position);
        String kmStr = map.get("km");
        holder.km_itemtv.setText(kmStr);
        String dateStr = map.get("rq");
        holder.datetv.setText(dateStr);
        // Example: rows 0 and 1 share rq and km, so row 1 hides the block; row 2 with another km
        // shows it again. An empty rq or km never matches, so that row shows the block.
        if (position > 0) {
            if (!TextUtils.isEmpty(dateStr) && dateStr.equals(list.get(position - 1).get("rq")) &&
                    !TextUtils.isEmpty(kmStr) && kmStr.equals(list.get(position - 1).get("km"))) {
                //不显示日期布局
                holder.km_dateLayout.setVisibility(View.GONE);
            } else {
                // Set explicitly because a recycled view may still be GONE from its previous row.
                holder.km_dateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //直接显示
            holder.km_dateLayout.setVisibility(View.VISIBLE);
        }
        // km is written a second time with the same value set above.
        holder.km_itemtv.setText(map.get("km"));
        holder.zy_itemtv.setText(map.get("zy"));
        holder.fx_itemtv.setText(map.get("fx"));
        holder.jf_itemtv.setText(map.get("jfmny"));
        holder.df_itemtv.setText(map.get("dfmny"));
        holder.ye_itemtv.setText(map.get("ye"));
        return convertView;
    }

    /**
     * Per-view cache of the row's text views and the date-and-subject layout.
     */
    class Holder {
        TextView datetv;
        TextView km_itemtv;
        TextView zy_itemtv;
        TextView fx_itemtv;
        TextView jf_itemtv;
        TextView df_itemtv;
        TextView ye_itemtv;
        RelativeLayout km_dateLayout;
    }
}
