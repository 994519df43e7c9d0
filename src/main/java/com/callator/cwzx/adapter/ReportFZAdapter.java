/*
 * Drives an ExpandableListView whose groups are FzresmsgBean entries and whose child rows are
 * themselves nested lists. Each group row shows the project name, the qmmny and ncmny amounts, and
 * an up or down arrow for the expanded state. Each child row is a fresh ExpandableListView built
 * by getExpandableListView and backed by a ReportFZChildAdapter that holds just that one
 * ChildrenBean, so the child's own children appear as a third level. Expand and collapse listeners
 * on that inner list resize it so the outer list gives it room.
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

public class ReportFZAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group data, where a null list shows no groups. The count and view methods index it directly
     * by the positions the list passes in.
     */
    private ArrayList<ZCFZInfo.FzresmsgBean> mLists;

    public ReportFZAdapter(Context context, ArrayList<ZCFZInfo.FzresmsgBean> lists) {
        this.context = context;
        mLists = lists;
    }

    @Override
    public int getGroupCount() {
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero. That also keeps getChildView, which calls
        // getChildren() without a check, from being asked about that group.
        List<ZCFZInfo.FzresmsgBean.ChildrenBean> childrenBeans = mLists.get(groupPosition).getChildren();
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
            holder.tvGroupContent = (TextView) convertView.findViewById(R.id.tv_group_content);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_group_arrow);
            holder.tvGroupMonthMoney = (TextView) convertView.findViewById(R.id.tv_group_month_money);
            holder.tvGroupYearMoney = (TextView) convertView.findViewById(R.id.tv_group_year_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //存在子项的才显示箭头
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
        holder.tvGroupContent.setText(mLists.get(groupPosition).getProjectname());
        holder.tvGroupMonthMoney.setText(mLists.get(groupPosition).getQmmny());
        holder.tvGroupYearMoney.setText(mLists.get(groupPosition).getNcmny());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not reused here. Each call builds a new inner list and adapter, so no
        // state from another child row carries over.
        final ExpandableListView eListView = getExpandableListView();
        ArrayList<ZCFZInfo.FzresmsgBean.ChildrenBean> childs = new ArrayList<>();
        final ZCFZInfo.FzresmsgBean.ChildrenBean child = mLists.get(groupPosition).getChildren().get(childPosition);
        childs.add(child);
        ReportFZChildAdapter childAdapter = new ReportFZChildAdapter(context, childs);
        // The inner adapter sees one group, this child, whose children are the child's own
        // LastChildrenBean entries.
        eListView.setAdapter(childAdapter);

        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The expanded height is one row height per grandchild plus one for the inner
                // group header. For example, 3 grandchildren and a 40px row height give (3 + 1) *
                // 40 = 160px. Without this, the inner list would keep the one-row height set in
                // getExpandableListView.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        ((child.getChildren() == null ? 0 : child.getChildren().size()) + 1) *
                                (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
                eListView.setLayoutParams(lp);
            }
        });
        eListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing returns the inner list to the single header-row height it started
                // with.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
                eListView.setLayoutParams(lp);
            }
        });
        return eListView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public ExpandableListView getExpandableListView() {
        // The list starts one row tall. Dividers and the default group indicator are removed, so
        // only the arrow in the row layout marks the expanded state.
        ExpandableListView mExpandableListView = new ExpandableListView(context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        mExpandableListView.setLayoutParams(lp);
        mExpandableListView.setDividerHeight(0);
        mExpandableListView.setChildDivider(null);
        mExpandableListView.setGroupIndicator(null);
        return mExpandableListView;
    }

    private static class ViewHolder {
        TextView tvGroupContent;
        ImageView ivArrow;
        TextView tvGroupMonthMoney;
        TextView tvGroupYearMoney;
    }

}
