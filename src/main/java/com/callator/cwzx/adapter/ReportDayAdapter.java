/*
 * Binds a list of per-day report maps to rows of the item_report_day layout for a ListView.
 * getCount sizes the list from the map list. getView inflates a row once and caches its nine text
 * views in a ViewHolder stored as the view tag. On later calls it reuses the recycled row and only
 * rewrites the texts from the map at that position.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;

import java.util.ArrayList;
import java.util.Map;

public class ReportDayAdapter extends BaseAdapter {

    private Context context;
    /**
     * One map per row, and a null list shows zero rows. The keys read are date, djsl, xjhz, yhhz,
     * pzsl, xjye and yhye.
     */
    private ArrayList<Map<String, String>> datas;

    public ReportDayAdapter(Context context, ArrayList<Map<String, String>> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_day, null);
            holder = new ViewHolder();
            holder.rb_time = (TextView) convertView.findViewById(R.id.rb_time);
            holder.rb_scdj = (TextView) convertView.findViewById(R.id.rb_scdj);
            holder.rb_xj_add = (TextView) convertView.findViewById(R.id.tv_rb_xj_add);
            holder.rb_xj_min = (TextView) convertView.findViewById(R.id.tv_rb_xj_min);
            holder.rb_yh_add = (TextView) convertView.findViewById(R.id.tv_rb_yh_add);
            holder.rb_yh_min = (TextView) convertView.findViewById(R.id.tv_rb_yh_min);
            holder.rb_kjpz = (TextView) convertView.findViewById(R.id.rb_kjpz);
            holder.rb_jzye1 = (TextView) convertView.findViewById(R.id.rb_jzye1);
            holder.rb_jzye2 = (TextView) convertView.findViewById(R.id.rb_jzye2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If djsl or pzsl is missing, the concatenation below shows the text null. xjhz and yhhz
        // must be present because they are dereferenced.
        Map<String, String> data = datas.get(position);
        holder.rb_time.setText(data.get("date"));
        holder.rb_scdj.setText("上传单据: " + data.get("djsl") + "张");
        // The value must contain a comma. Runs of two or more whitespace characters collapse to
        // one space, then the part before the first comma fills the add field and the part after
        // fills the min field. For example, "100  ,  50" becomes "100 , 50" and splits into "100 "
        // and " 50". Without a comma the array has one element and index 1 throws.
        String[] xjArr = data.get("xjhz").replaceAll("\\s{2,}", " ").split(",");
        holder.rb_xj_add.setText(xjArr[0]);
        holder.rb_xj_min.setText(xjArr[1]);
        String[] yhArr = data.get("yhhz").replaceAll("\\s{2,}", " ").split(",");
        holder.rb_yh_add.setText(yhArr[0]);
        holder.rb_yh_min.setText(yhArr[1]);
        holder.rb_kjpz.setText("会计凭证: " + data.get("pzsl") + "张");
        holder.rb_jzye1.setText(data.get("xjye"));
        holder.rb_jzye2.setText(data.get("yhye"));
        return convertView;
    }

    static class ViewHolder {
        TextView rb_time;
        TextView rb_scdj;
        TextView rb_xj_add;
        TextView rb_xj_min;
        TextView rb_yh_add;
        TextView rb_yh_min;
        TextView rb_kjpz;
        TextView rb_jzye1;
        TextView rb_jzye2;
    }
}
