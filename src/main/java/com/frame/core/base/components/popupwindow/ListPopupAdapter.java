/*
 * Adapts a list of TypeItem to rows of text, one per item, and marks the row at the fixed selected
 * position as selected.
 */
package com.frame.core.base.components.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.frame.core.base.R;

import java.util.ArrayList;

/**
 * 弹出列表的适配器，按顺序每个 TypeItem 一行，选中行高亮
 */
public class ListPopupAdapter extends BaseAdapter {
    private final Context mContext;
    private ArrayList<TypeItem> mItems;
    /**
     * Set once. updateItems keeps this index, so after a list change the same position stays
     * selected even if it now holds another item.
     */
    private final int mSelectedPos;

    public ListPopupAdapter(Context context, ArrayList<TypeItem> items, int selectedPos) {
        mContext = context;
        mItems = items;
        mSelectedPos = selectedPos;
    }

    public void updateItems(ArrayList<TypeItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and the cast needs frame_item_popup to have a
        // TextView as its root.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.frame_item_popup, parent, false);
        }
        row.setText(mItems.get(position).type);
        row.setSelected(position == mSelectedPos);
        return row;
    }
}
