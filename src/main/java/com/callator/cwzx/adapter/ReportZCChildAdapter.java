/*
 * Adapter for the inner list that ReportZCAdapter builds for each child row. Each
 * ZCFZInfo.ZcresmsgBean.ChildrenBean in mLists is a group, and its LastChildrenBean list supplies
 * that group's rows. ReportZCAdapter passes a one-element list, so the inner list shows one header
 * with its rows beneath it. Group rows reuse a ViewHolder, while child rows look up their three
 * TextViews on every bind. Names are passed through Tools.stringFilter, and amounts come from
 * getQmmny and getNcmny.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.dao.ZCFZInfo;
import com.callator.cwzx.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ReportZCChildAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ZCFZInfo.ZcresmsgBean.ChildrenBean> mLists;

    public ReportZCChildAdapter(Context context, ArrayList<ZCFZInfo.ZcresmsgBean.ChildrenBean> mLists) {
        this.context = context;
        this.mLists = mLists;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups.
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ZCFZInfo.ZcresmsgBean.ChildrenBean.LastChildrenBean> childrenBeans = mLists.get(groupPosition).getChildren();

        // A null LastChildrenBean list counts as zero rows, and the header arrow is then hidden.
        return childrenBeans == null ? 0 : childrenBeans.size();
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
            convertView = View.inflate(context, R.layout.item_zcfz_child_group, null);
            holder.tvGroupContent = convertView.findViewById(R.id.tv_child_group_content);
            holder.ivArrow = convertView.findViewById(R.id.iv_child_group_arrow);
            holder.tvGroupMonthMoney = convertView.findViewById(R.id.tv_child_group_month_money);
            holder.tvGroupYearMoney = convertView.findViewById(R.id.tv_child_group_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //无子项目
        if (getChildrenCount(groupPosition) == 0) {
            // INVISIBLE keeps the arrow's space, so headers stay aligned whether or not they have
            // rows.
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
        //展开与闭合的图标
        if (isExpanded) {
            // Set on every bind because a recycled holder may still carry another header's arrow
            // image.
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_down);
        }
        holder.tvGroupContent.setText(Tools.stringFilter(mLists.get(groupPosition).getProjectname()));
        holder.tvGroupMonthMoney.setText(mLists.get(groupPosition).getQmmny());
        holder.tvGroupYearMoney.setText(mLists.get(groupPosition).getNcmny());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only a new row is inflated. Because no holder is stored in the tag, a recycled row
        // repeats findViewById on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zcfz_child, null);
        }
        TextView tvChildContent = convertView.findViewById(R.id.tv_child_content);
        TextView tvMonthMoney = convertView.findViewById(R.id.tv_child_month_money);
        TextView tvYearMoney = convertView.findViewById(R.id.tv_child_year_money);
        // getChildren() is non-null here because child positions are only requested below
        // getChildrenCount, and that count is zero for a null list.
        ZCFZInfo.ZcresmsgBean.ChildrenBean.LastChildrenBean childrenBean = mLists.get(groupPosition).getChildren().get(childPosition);
        tvChildContent.setText(Tools.stringFilter(childrenBean.getProjectname()));
        tvMonthMoney.setText(childrenBean.getQmmny());
        tvYearMoney.setText(childrenBean.getNcmny());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Used by group rows only, since child rows bind without a holder.
     */
    private static class ViewHolder {
        TextView tvGroupContent;
        ImageView ivArrow;
        TextView tvGroupMonthMoney;
        TextView tvGroupYearMoney;
    }
}
