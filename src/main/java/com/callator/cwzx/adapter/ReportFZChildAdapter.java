/*
 * Adapter for the nested ExpandableListView that ReportFZAdapter places in each of its child rows:
 * groups are ChildrenBean entries and their children are LastChildrenBean entries. Group rows use
 * a cached ViewHolder and show the filtered project name and the qmmny and ncmny amounts. Their
 * arrow is hidden when there are no children and points up or down with the expanded state. Child
 * rows look up their three text views on every call instead of caching them.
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

public class ReportFZChildAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * As created by ReportFZAdapter this list holds one element, but the methods handle any size,
     * and null gives zero groups.
     */
    private ArrayList<ZCFZInfo.FzresmsgBean.ChildrenBean> mLists;

    public ReportFZChildAdapter(Context context, ArrayList<ZCFZInfo.FzresmsgBean.ChildrenBean> lists) {
        this.context = context;
        mLists = lists;
    }

    @Override
    public int getGroupCount() {
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero for a null children list. That hides the arrow in getGroupView and keeps
        // getChildView from being asked about that group.
        List<ZCFZInfo.FzresmsgBean.ChildrenBean.LastChildrenBean> childrenBeans = mLists.get(groupPosition).getChildren();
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
            holder.tvGroupContent = (TextView) convertView.findViewById(R.id.tv_child_group_content);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_child_group_arrow);
            holder.tvGroupMonthMoney = (TextView) convertView.findViewById(R.id.tv_child_group_month_money);
            holder.tvGroupYearMoney = (TextView) convertView.findViewById(R.id.tv_child_group_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        if (getChildrenCount(groupPosition) == 0) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.money_arrow_down);
        }
        // Project names pass through Tools.stringFilter for both groups and children, while the
        // amounts are shown as given.
        holder.tvGroupContent.setText(Tools.stringFilter(mLists.get(groupPosition).getProjectname()));
        holder.tvGroupMonthMoney.setText(mLists.get(groupPosition).getQmmny());
        holder.tvGroupYearMoney.setText(mLists.get(groupPosition).getNcmny());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zcfz_child, null);
        }
        // With no holder, findViewById runs on each bind. All three texts are overwritten, so a
        // recycled row keeps nothing stale.
        TextView tvChildContent = (TextView) convertView.findViewById(R.id.tv_child_content);
        TextView tvMonthMoney = (TextView) convertView.findViewById(R.id.tv_child_month_money);
        TextView tvYearMoney = (TextView) convertView.findViewById(R.id.tv_child_year_money);
        // getChildren() is non-null here because getChildrenCount reports zero children for a null
        // list.
        ZCFZInfo.FzresmsgBean.ChildrenBean.LastChildrenBean childrenBean = mLists.get(groupPosition).getChildren().get(childPosition);
        tvChildContent.setText(Tools.stringFilter(childrenBean.getProjectname()));
        tvMonthMoney.setText(childrenBean.getQmmny());
        tvYearMoney.setText(childrenBean.getNcmny());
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
    }

}
