/*
 * Lets the user pick one industry from the company_industries array, with the stored 'idustry'
 * value pre-checked, and sends the pick with the save button. It uses the choices, checkedRow,
 * choiceAdapter and save helpers of ModifyCorpTypeActivity, so both pickers build, show and save
 * their lists the same way.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.util.SPFUitl;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 所属行业：单选，保存到服务器
 */
public class ModifyCorpINdustryActivity extends StatusBarBaseActivity {
    /** 当前选中的行，-1 为未选 */
    static int oldPos = -1;

    ListView corpIndustryListView;
    TextView titleTv;
    TextView saveBtn;
    List<Map<String, Object>> lists;
    String value;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_industry);
        ButterKnife.bind(this);
        titleTv.setText("所属行业");
        saveBtn.setText("保存");
        lists = ModifyCorpTypeActivity.choices(getResources().getStringArray(R.array.company_industries),
                SPFUitl.getStringData("idustry", ""));
        // oldPos is static, so every instance of this screen shares it and each onCreate
        // overwrites it. It is -1 when the stored value matches no array entry.
        oldPos = ModifyCorpTypeActivity.checkedRow(lists);
        // value stays null when nothing matched, which makes save show a toast instead of posting.
        value = oldPos < 0 ? null : (String) lists.get(oldPos).get("value");
        adapter = ModifyCorpTypeActivity.choiceAdapter(this, lists);
        corpIndustryListView.setAdapter(adapter);
        corpIndustryListView.setOnItemClickListener(new IndustryItemClickListener(this));
        saveBtn.setOnClickListener(v -> ModifyCorpTypeActivity.save(this, "idustry", value));
    }
}
