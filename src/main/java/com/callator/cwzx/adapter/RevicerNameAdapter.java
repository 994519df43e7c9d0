/*
 * Shows a list of name strings, one per row, each in a single-line grey TextView that is cut with
 * an ellipsis at its end. getItem returns the string itself, and each id is the row's position.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class RevicerNameAdapter extends BaseAdapter {
    private List<String> revicerNamelist;
    private Context context;

    public RevicerNameAdapter(List<String> revicerNamelist, Context context) {
        this.revicerNamelist = revicerNamelist;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return revicerNamelist.size();
    }

    @Override
    public Object getItem(int position) {
        return revicerNamelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new TextView is built and styled for every row shown.
        TextView textView = new TextView(context);
        String name = revicerNamelist.get(position);
        textView.setText(name);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#afafaf"));
        return textView;
    }
}
