/*
 * Feeds a two-level expandable list from a list of ReportProfitInfo.ResmsgBean rows. Each bean is
 * one group, and its getChildren() list supplies that group's child rows. Group and child rows are
 * inflated from separate layouts and reused through a ViewHolder kept in the view's tag. Both
 * kinds of row show the project name passed through Tools.stringFilter, plus the getBqmny and
 * getBnmny values. The child count and the expansion state decide how the group arrow is drawn.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.dao.ReportProfitInfo;
import com.callator.cwzx.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ReportProfitAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ReportProfitInfo.ResmsgBean> mLists;

    public ReportProfitAdapter(Context context, ArrayList<ReportProfitInfo.ResmsgBean> mLists) {
        this.context = context;
        this.mLists = mLists;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list shows nothing instead of failing.
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The list view only asks for positions below getGroupCount, so mLists is non-null
        // whenever this runs.
        List<ReportProfitInfo.ResmsgBean.ChildrenBean> childrenBeans = mLists.get(groupPosition).getChildren();

        // A group whose children list is null counts as having no children, and getGroupView then
        // hides its arrow.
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
        // A fresh inflate must look up its views and store the holder with setTag, because a
        // recycled view gets its holder back only through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_profit_report_group, null);
            holder.tvGroupContent = convertView.findViewById(R.id.tv_group_content);
            holder.ivArrow = convertView.findViewById(R.id.iv_group_arrow);
            holder.tvGroupMonthMoney = convertView.findViewById(R.id.tv_group_month_money);
            holder.tvGroupYearMoney = convertView.findViewById(R.id.tv_group_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //无子项目
        if (getChildrenCount(groupPosition) == 0) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
        //展开与闭合的图标
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_down);
        }

        holder.tvGroupContent.setText(Tools.stringFilter(mLists.get(groupPosition).getProjectname()));
        holder.tvGroupMonthMoney.setText(mLists.get(groupPosition).getBqmny());
        holder.tvGroupYearMoney.setText(mLists.get(groupPosition).getBnmny());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_profit_report_child, null);
            holder.tvChildContent = convertView.findViewById(R.id.tv_child_content);
            holder.tvMonthMoney = convertView.findViewById(R.id.tv_child_month_money);
            holder.tvYearMoney = convertView.findViewById(R.id.tv_child_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This assumes getChildren() is non-null, which holds because child positions are only
        // requested below getChildrenCount, and that count is zero for a null list.
        ReportProfitInfo.ResmsgBean.ChildrenBean childrenBean = mLists.get(groupPosition).getChildren().get(childPosition);
        holder.tvChildContent.setText(Tools.stringFilter(childrenBean.getProjectname()));
        holder.tvMonthMoney.setText(childrenBean.getBqmny());
        holder.tvYearMoney.setText(childrenBean.getBnmny());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Group and child rows share this holder class. A group row fills only tvGroupContent, ivArrow
     * and the two group money fields, and a child row fills only the three child fields, so the
     * remaining fields stay null for that row.
     */
    private static class ViewHolder {
        TextView tvGroupContent;
        ImageView ivArrow;
        TextView tvChildContent;
        TextView tvMonthMoney;
        TextView tvYearMoney;
        TextView tvGroupMonthMoney;
        TextView tvGroupYearMoney;
    }
}
