/*
 * Feeds a two-level ExpandableListView from ReportMoneyBean.ResmsgBean entries and their
 * ChildrenBean children. Group rows and child rows each inflate their own layout once and cache
 * their views in the shared ViewHolder type through the view tag. Both show a filtered project
 * name, with bqmny in the month column and bnmny in the year column. Group rows also carry an
 * arrow that is hidden for groups without children and flips with the expanded state.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.dao.ReportMoneyBean;
import com.callator.cwzx.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ReportMoneyAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * A null list yields zero groups. Each element is one group, and its getChildren list supplies
     * that group's rows.
     */
    private ArrayList<ReportMoneyBean.ResmsgBean> mLists;

    public ReportMoneyAdapter(Context context, ArrayList<ReportMoneyBean.ResmsgBean> lists) {
        this.context = context;
        mLists = lists;
    }

    @Override
    public int getGroupCount() {
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero. That hides the group's arrow and keeps
        // getChildView, which calls getChildren() unchecked, from being asked about the group.
        List<ReportMoneyBean.ResmsgBean.ChildrenBean> childrenBeans = mLists.get(groupPosition).getChildren();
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
            convertView = View.inflate(context, R.layout.item_money_report_group, null);
            holder.tvGroupContent = (TextView) convertView.findViewById(R.id.tv_group_content);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_group_arrow);
            holder.tvGroupMonthMoney = (TextView) convertView.findViewById(R.id.tv_group_month_money);
            holder.tvGroupYearMoney = (TextView) convertView.findViewById(R.id.tv_group_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvGroupContent.setText(Tools.stringFilter(mLists.get(groupPosition).getProjectname()));
        // bqmny goes to the month column and bnmny to the year column, the same pairing used for
        // child rows.
        holder.tvGroupMonthMoney.setText(mLists.get(groupPosition).getBqmny());
        holder.tvGroupYearMoney.setText(mLists.get(groupPosition).getBnmny());
        if (getChildrenCount(groupPosition) == 0) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
        // The icon is set on every bind because a recycled group view may still show the arrow of
        // a group in the other state.
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The same ViewHolder class serves group and child rows, and each row kind fills only its
        // own fields. A tag taken from a group row would therefore have null child fields.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_money_report_child, null);
            holder.tvChildContent = (TextView) convertView.findViewById(R.id.tv_child_content);
            holder.tvMonthMoney = (TextView) convertView.findViewById(R.id.tv_month_money);
            holder.tvYearMoney = (TextView) convertView.findViewById(R.id.tv_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportMoneyBean.ResmsgBean.ChildrenBean childrenBean = mLists.get(groupPosition).getChildren().get(childPosition);
        holder.tvChildContent.setText(Tools.stringFilter(childrenBean.getProjectname()));
        holder.tvMonthMoney.setText(childrenBean.getBqmny());
        holder.tvYearMoney.setText(childrenBean.getBnmny());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolder {
        TextView tvGroupContent;
        ImageView ivArrow;
        TextView tvGroupMonthMoney;
        TextView tvGroupYearMoney;
        TextView tvChildContent;
        TextView tvMonthMoney;
        TextView tvYearMoney;
    }

}
