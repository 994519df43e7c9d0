/*
 * Single-choice picker for the company type stored under 'chargedept', and home of the static
 * helpers that the industry picker also uses. choices turns a string array into rows with a Y/N
 * flag, checkedRow finds the first Y row, and choiceAdapter draws a tick on Y rows. save posts
 * operate 601 with the given key and value, passing finish as the callback. save reads value at
 * click time, so whatever value holds then is what is sent.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.UserAction;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 企业类型（纳税人类型）：单选，保存到服务器
 */
public class ModifyCorpTypeActivity extends StatusBarBaseActivity {
    /** 当前选中的行，-1 为未选 */
    static int oldPosition = -1;

    TextView titleTv;
    TextView saveBtn;
    ListView corpTypeListView;
    List<Map<String, Object>> lists;
    String value;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_type);
        ButterKnife.bind(this);
        titleTv.setText("企业类型");
        saveBtn.setText("保存");
        lists = choices(getResources().getStringArray(R.array.company_types), SPFUitl.getStringData("chargedept", ""));
        oldPosition = checkedRow(lists);
        value = oldPosition < 0 ? null : (String) lists.get(oldPosition).get("value");
        adapter = choiceAdapter(this, lists);
        corpTypeListView.setAdapter(adapter);
        corpTypeListView.setOnItemClickListener(new CorpTypeItemClickListener(this));
        saveBtn.setOnClickListener(v -> save(this, "chargedept", value));
    }

    /** 选项列表：每项 value 为名称，flag 为 "Y"（当前值）或 "N" */
    static List<Map<String, Object>> choices(String[] values, String current) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String v : values) {
            Map<String, Object> row = new HashMap<>();
            row.put("value", v);
            // The match is exact and case-sensitive. If the array has duplicates, each matching
            // row gets Y, but checkedRow reports only the first.
            row.put("flag", v.equals(current) ? "Y" : "N");
            list.add(row);
        }
        return list;
    }

    /**
     * Returns the index of the first row flagged Y, or -1 if none; for flags [N, Y, N] it returns
     * 1.
     */
    static int checkedRow(List<Map<String, Object>> list) {
        for (int i = 0; i < list.size(); i++) {
            if ("Y".equals(list.get(i).get("flag"))) {
                return i;
            }
        }
        return -1;
    }

    /** 每行显示名称，flag 为 "Y" 的行显示勾 */
    static BaseAdapter choiceAdapter(Context context, List<Map<String, Object>> list) {
        SimpleAdapter adapter = new SimpleAdapter(context, list, R.layout.company_choice_item,
                new String[]{"value", "flag"}, new int[]{R.id.company_choice_name, R.id.company_choice_check});
        // The binder handles only the tick view. Returning false for the name view lets
        // SimpleAdapter set its text as usual. The tick is shown for Y and made INVISIBLE
        // otherwise, so it keeps its space and rows stay aligned.
        adapter.setViewBinder((view, data, text) -> {
            if (view.getId() != R.id.company_choice_check) {
                return false;
            }
            view.setVisibility("Y".equals(data) ? View.VISIBLE : View.INVISIBLE);
            return true;
        });
        return adapter;
    }

    /** 保存选中的值；未选时提示 */
    static void save(StatusBarBaseActivity activity, String key, String value) {
        // A null value means no row is picked, so nothing is sent.
        if (value == null) {
            activity.toastShow("请选择");
            return;
        }
        // finish is passed as the callback, so the picker closes when UserAction.save invokes it.
        UserAction.save(activity, UserAction.params("601", key, value), activity::finish);
    }
}
