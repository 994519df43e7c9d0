/*
 * Builds two grids of ChannelItem entries: a top grid of fixed labels and a bottom grid whose
 * first five names come from string resources. The click listeners choose actions by comparing
 * display names, so these labels must match their literals exactly. Tapping the company name calls
 * back into the host MainActivity.
 */
package com.callator.cwzx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.ExpandGridView;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.view.dragview.ChannelItem;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 首页：上方业务功能，下方更多服务和合作应用
 */
public class IndexFragment extends Fragment {
    /**
     * Array order sets grid order. Each name must equal a label in IndexTopGridClickListener, or a
     * tap only shows the placeholder toast.
     */
    private static final String[] TOP_REPORTS = {"资金流水", "老板看账", "财务分析", "明细账", "资产负债", "利润表"};
    private static final String[] TOP_INVOICES = {"电子发票", "红冲", "查询", "作废"};

    ExpandGridView indexGridView;
    ChannelAdapter topAdapter;
    /**
     * Package-visible so the click listeners can read the tapped item with getItem(position).
     */
    ChannelAdapter bottomAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, view);
        TextView companyName = (TextView) view.findViewById(R.id.index_company_name);
        // Shows an empty name when "cname" is not stored.
        companyName.setText(SPFUitl.getStringData("cname", ""));
        // 点击公司名称切换公司
        companyName.setOnClickListener(v -> ((MainActivity) getActivity()).showChangeCompany());

        // 3 fixed entries plus 6 reports plus 4 invoice tools give 13 items, with one icon per
        // group.
        List<ChannelItem> top = new ArrayList<>();
        top.add(new ChannelItem("做账进度", R.mipmap.index_bill));
        top.add(new ChannelItem("业务合作", R.mipmap.index_manage));
        top.add(new ChannelItem("确认税款", R.mipmap.index_report));
        for (String name : TOP_REPORTS) {
            top.add(new ChannelItem(name, R.mipmap.index_report));
        }
        for (String name : TOP_INVOICES) {
            top.add(new ChannelItem(name, R.mipmap.index_invoice));
        }
        topAdapter = new ChannelAdapter(top);
        indexGridView.setAdapter(topAdapter);
        indexGridView.setOnItemClickListener(new IndexTopGridClickListener(this));

        List<ChannelItem> bottom = new ArrayList<>();
        // These names follow the active locale, and the bottom listener compares against the same
        // resources, so both sides stay in step. The bottom grid has 10 items in total.
        for (int nameRes : new int[]{R.string.xiaoweiwuyou, R.string.caiwuren, R.string.weibaoxiao,
                R.string.weipiaotong, R.string.jinrongwuyou}) {
            bottom.add(new ChannelItem(getString(nameRes), R.mipmap.index_partner));
        }
        bottom.add(new ChannelItem("工作日志", R.mipmap.index_manage));
        bottom.add(new ChannelItem("公司管理", R.mipmap.index_manage));
        bottom.add(new ChannelItem("代账机构", R.mipmap.index_manage));
        bottom.add(new ChannelItem("上传票据", R.mipmap.index_bill));
        bottom.add(new ChannelItem("老板看账", R.mipmap.index_report));
        bottomAdapter = new ChannelAdapter(bottom);
        ExpandGridView bottomGridView = (ExpandGridView) view.findViewById(R.id.bottomGridView);
        bottomGridView.setAdapter(bottomAdapter);
        bottomGridView.setOnItemClickListener(new IndexBottomGridClickListener(this));
        return view;
    }

    static class ChannelAdapter extends BaseAdapter {
        private final List<ChannelItem> items;

        ChannelAdapter(List<ChannelItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChannelItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when it is given. Both paths assume the root of
            // item_index_channel is a TextView.
            TextView item = (TextView) (convertView != null ? convertView : Tools.inflate(R.layout.item_index_channel));
            item.setText(getItem(position).getName());
            // The icon is drawn above the label as the top compound drawable.
            item.setCompoundDrawablesWithIntrinsicBounds(0, getItem(position).getIcon(), 0, 0);
            return item;
        }
    }
}
