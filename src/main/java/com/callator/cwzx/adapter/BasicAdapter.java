/*
 * Base list adapter over an ArrayList. Subclasses give the row layout, build a holder for a new
 * row and fill that holder with data. getView inflates only when no recycled row is offered, and
 * it stores the holder in the row's tag so a reused row skips the view lookups.
 */
package com.callator.cwzx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器的基类：子类给出条目布局、创建 ViewHolder 和绑定数据，复用的条目从 tag 取回 ViewHolder。
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected ArrayList<T> datas;

    public BasicAdapter(ArrayList<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still need a real list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(position), parent, false);
            holder = createViewHolder(position, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the layout and holder it was built with. getItemLayoutId is
            // asked only when a row is inflated.
            holder = convertView.getTag();
        }
        showData(position, holder, datas.get(position));
        return convertView;
    }

    public abstract int getItemLayoutId(int position);

    public abstract Object createViewHolder(int position, View convertView);

    public abstract void showData(int position, Object holder, T data);
}
