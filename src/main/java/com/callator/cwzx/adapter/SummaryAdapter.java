/*
 * Shows fifteen fixed summary categories. Each row pairs an icon from summaryIcons with the name
 * at the same index in summaryNames, and rows reuse a ViewHolder kept in the view's tag. getItem
 * returns null, so callers work from the position alone.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.R;

public class SummaryAdapter extends BaseAdapter {
    /**
     * Order matters: position n shows icon n with name n, and getCount takes the row count from
     * this array's length.
     */
    private final int[] summaryIcons = new int[]{
            R.mipmap.summary_income_goods,
            R.mipmap.summary_income_work,
            R.mipmap.summary_income_other,
            R.mipmap.summary_buy_goods,
            R.mipmap.summary_buy_material,
            R.mipmap.summary_buy_assets,
            R.mipmap.summary_buy_other,
            R.mipmap.summary_xzfy,
            R.mipmap.summary_clf,
            R.mipmap.summary_bgf,
            R.mipmap.summary_zdf,
            R.mipmap.summary_yhfy,
            R.mipmap.summary_qtfy,
            R.mipmap.summary_lld,
            R.mipmap.summary_qtdj
    };
    /**
     * This array must have at least as many entries as summaryIcons, or getView throws
     * ArrayIndexOutOfBoundsException for the last positions; both arrays hold fifteen entries.
     */
    private final String[] summaryNames = new String[]{
            "商品收入",
            "服务收入",
            "其他收入",
            "购买商品",
            "购买材料",
            "购买资产",
            "购买其他",
            "薪资费用",
            "差旅费",
            "办公费",
            "招待费",
            "银行费用",
            "其他费用",
            "领料",
            "其他"
    };

    private Context context;

    public SummaryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return summaryIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a click handler can index both arrays directly with it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_scan_fail_summary_item, null);
            holder.imageView = convertView.findViewById(R.id.iv_summary_icon);
            holder.name = convertView.findViewById(R.id.tv_summary_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name and icon are set on every bind because a recycled row still shows the category
        // it displayed before.
        holder.name.setText(summaryNames[position]);
        holder.imageView.setImageResource(summaryIcons[position]);

        return convertView;
    }


    private static class ViewHolder {
        ImageView imageView;
        TextView name;
    }
}
