/*
 * Builds a three-level tree of ZCFZInfo data on top of ExpandableListView, which natively nests
 * only two levels. Each ZcresmsgBean is an outer group. For every child of that group,
 * getChildView builds a fresh inner ExpandableListView whose ReportZCChildAdapter holds that
 * single ChildrenBean as its only group, with the bean's own children as rows. The inner list's
 * expand and collapse listeners resize it, so the outer row grows to fit the opened rows and
 * shrinks back. Outer group rows show getProjectname, getQmmny and getNcmny.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.dao.ZCFZInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportZCAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ZCFZInfo.ZcresmsgBean> mLists;

    public ReportZCAdapter(Context context, ArrayList<ZCFZInfo.ZcresmsgBean> mLists) {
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
        List<ZCFZInfo.ZcresmsgBean.ChildrenBean> childrenBeans = mLists.get(groupPosition).getChildren();

        // A null children list counts as zero children, and the group's arrow is then hidden.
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
            convertView = View.inflate(context, R.layout.item_zcfz_group, null);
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

        // The group name is set as returned, while ReportZCChildAdapter passes its names through
        // Tools.stringFilter.
        holder.tvGroupContent.setText(mLists.get(groupPosition).getProjectname());
        holder.tvGroupMonthMoney.setText(mLists.get(groupPosition).getQmmny());
        holder.tvGroupYearMoney.setText(mLists.get(groupPosition).getNcmny());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is not reused: each call builds a new inner list and adapter, so a row that
        // scrolls back into view starts collapsed again.
        final ExpandableListView eListView = getExpandableListView();

        // The inner adapter receives a one-element list, so the inner list has exactly one group,
        // and the groupPosition seen by the listeners below is always 0.
        final ArrayList<ZCFZInfo.ZcresmsgBean.ChildrenBean> childs = new ArrayList<>();
        final ZCFZInfo.ZcresmsgBean.ChildrenBean child = mLists.get(groupPosition).getChildren().get(childPosition);
        childs.add(child);


        ReportZCChildAdapter childAdapter = new ReportZCChildAdapter(context, childs);
        eListView.setAdapter(childAdapter);
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ((child.getChildren() == null ? 0 : child.getChildren().size()) + 1) * (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
                eListView.setLayoutParams(lp);

            }
        });
        eListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing returns the list to the single-row height that getExpandableListView
                // gives it at creation.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
                eListView.setLayoutParams(lp);
            }
        });
        // The inner list itself is the child row, which is why its parameters are
        // AbsListView.LayoutParams: its parent is the outer list view.
        return eListView;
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

    /**
     * Creates an inner list sized for one row, with dividers and the default group indicator
     * removed, because the rows from ReportZCChildAdapter draw their own arrow.
     */
    public ExpandableListView getExpandableListView() {
        ExpandableListView mExpandableListView = new ExpandableListView(context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        mExpandableListView.setLayoutParams(lp);
        mExpandableListView.setDividerHeight(0); // 去除分隔线
        mExpandableListView.setChildDivider(null); // 去除分隔线
        mExpandableListView.setGroupIndicator(null);//去除右侧图标

        return mExpandableListView;
    }
}
