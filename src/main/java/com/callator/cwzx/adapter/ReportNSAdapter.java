/*
 * Shows tax and income figures in an ExpandableListView whose group rows alternate by position.
 * Even positions are tax-total rows that show the period and taxsum and expand to six tax lines.
 * Odd positions are income-total rows that show insum, draw a separator line and expand to two
 * income lines. Each map in mLists feeds exactly one group, so the keys it must hold depend on
 * whether its position is even or odd. Child labels come from the fixed arrays childs1 and
 * childs2.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportNSAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * One map per group. For example, position 0 reads period, taxsum, zztax, spendtax, busitax,
     * csmaintax, studytax and partstudytax, while position 1 reads insum, zysr and qtywsr.
     */
    private ArrayList<HashMap<String, String>> mLists;

    /**
     * Labels for the two children of odd groups, main income and total other income, indexed by
     * childPosition.
     */
    private String childs1[] = {"主要收入", "其他收入合计"};
    /**
     * Labels for the six children of even groups: VAT, consumption tax, business tax, urban
     * construction tax, education surcharge and local education surcharge. They are in the same
     * order the switch in getChildView reads their amounts.
     */
    private String childs2[] = {"增值税", "消费税", "营业税", "城建税", "教育费附加", "地方教育附加"};

    public ReportNSAdapter(Context context, ArrayList<HashMap<String, String>> lists) {
        this.context = context;
        mLists = lists;
    }

    @Override
    public int getGroupCount() {
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count depends only on parity, not on the map contents: even groups get 6 children to
        // match childs2 and odd groups get 2 to match childs1. Changing either array requires
        // changing this count and the branches in getChildView with it.
        return groupPosition % 2 == 0 ? 6 : 2;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ns_report_group, null);
            holder.tvGroupTime = (TextView) convertView.findViewById(R.id.tv_ns_group_time);
            holder.tvGroupContent = (TextView) convertView.findViewById(R.id.tv_ns_group_content);
            holder.tvGroupMoney = (TextView) convertView.findViewById(R.id.tv_ns_group_money);
            holder.lineGroup = convertView.findViewById(R.id.line_ns_group);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_ns_group_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> map = mLists.get(groupPosition);
        // Both branches set every field that differs between the two kinds, so a recycled view
        // from the other parity is fully reset. INVISIBLE on odd rows keeps the time view's space
        // in the layout.
        if (groupPosition % 2 == 0) {
            holder.tvGroupTime.setVisibility(View.VISIBLE);
            holder.tvGroupTime.setText(map.get("period"));
            holder.tvGroupContent.setText("税金合计");
            holder.tvGroupMoney.setText(map.get("taxsum"));
            holder.lineGroup.setVisibility(View.GONE);
        } else {
            holder.tvGroupTime.setVisibility(View.INVISIBLE);
            holder.tvGroupContent.setText("收入合计");
            holder.tvGroupMoney.setText(map.get("insum"));
            holder.lineGroup.setVisibility(View.VISIBLE);
        }
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new holder is made on each call, but when convertView is recycled it is replaced by
        // the one in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ns_report_child, null);
            holder.tvChildContent = (TextView) convertView.findViewById(R.id.tv_ns_child_content);
            holder.tvChildMoney = (TextView) convertView.findViewById(R.id.tv_ns_child_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Odd groups map child 0 to zysr and child 1 to qtywsr. Even groups map children 0 to 5 to
        // the tax keys in childs2 order. Positions outside these ranges set no text, which cannot
        // happen while getChildrenCount returns these counts.
        if (groupPosition % 2 == 1) {
            if (childPosition == 0) {
                holder.tvChildContent.setText(childs1[childPosition]);
                holder.tvChildMoney.setText(mLists.get(groupPosition).get("zysr"));
            } else if (childPosition == 1) {
                holder.tvChildContent.setText(childs1[childPosition]);
                holder.tvChildMoney.setText(mLists.get(groupPosition).get("qtywsr"));
            }
        } else {
            switch (childPosition) {
                case 0:
                    holder.tvChildContent.setText(childs2[childPosition]);
                    holder.tvChildMoney.setText(mLists.get(groupPosition).get("zztax"));
                    break;
                case 1:
                    holder.tvChildContent.setText(childs2[childPosition]);
                    holder.tvChildMoney.setText(mLists.get(groupPosition).get("spendtax"));
                    break;
                case 2:
                    holder.tvChildContent.setText(childs2[childPosition]);
                    holder.tvChildMoney.setText(mLists.get(groupPosition).get("busitax"));
                    break;
                case 3:
                    holder.tvChildContent.setText(childs2[childPosition]);
                    holder.tvChildMoney.setText(mLists.get(groupPosition).get("csmaintax"));
                    break;
                case 4:
                    holder.tvChildContent.setText(childs2[childPosition]);
                    holder.tvChildMoney.setText(mLists.get(groupPosition).get("studytax"));
                    break;
                case 5:
                    holder.tvChildContent.setText(childs2[childPosition]);
                    holder.tvChildMoney.setText(mLists.get(groupPosition).get("partstudytax"));
                    break;
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolder {
        TextView tvGroupTime;
        TextView tvGroupContent;
        TextView tvGroupMoney;
        View lineGroup;
        ImageView ivArrow;
        TextView tvChildContent;
        TextView tvChildMoney;
    }

}
