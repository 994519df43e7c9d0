/*
 * Shows work reminders loaded as a JSON array and filters them by a kind picked from a popup under
 * the title bar. The load callback parses the whole reply into all, fills shown through show(0)
 * and hands back the adapter built over shown. Each later filter rewrites shown in place and only
 * notifies that adapter. Picking a popup item retitles the screen and refilters, and
 * onChangeListener shows the grey overlay while its flag is true.
 */
package com.callator.cwzx.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.WorkRemindAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.WorkRemindInfo;
import com.frame.core.base.components.popupwindow.ListPopupWindow;
import com.frame.core.base.components.popupwindow.TypeItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * 工作提醒：业务进度和群发消息；点标题在标题栏下选择只看哪一类，弹出时列表变暗
 */
public class WorkRemindActicity extends StatusBarBaseActivity implements ListPopupWindow.ISpinnerWindowClickListener {
    /**
     * Order matters: each label's popup index is the kind number that show() tests.
     */
    private static final String[] KINDS = {"全部提醒", "业务进度", "群发消息"};

    TextView titleTv;
    RelativeLayout rlTitleBar;
    ListView lvWorkRemind;
    View viewGrayBg;
    LinearLayout llNoData;
    ImageView titleIv;

    private final ArrayList<WorkRemindInfo> all = new ArrayList<>();
    private final ArrayList<WorkRemindInfo> shown = new ArrayList<>();
    private WorkRemindAdapter adapter;
    private ListPopupWindow kinds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_work_remind);
        ButterKnife.bind(this);
        titleTv.setText("工作提醒");
        kinds = new ListPopupWindow(this, KINDS.length);
        for (String kind : KINDS) {
            kinds.addType(kind);
        }
        kinds.setOnPopupMenuClickListener(this);
        titleTv.setOnClickListener(v -> kinds.foldPopupWindow(rlTitleBar));
        titleIv.setOnClickListener(v -> kinds.foldPopupWindow(rlTitleBar));
        // Created before the request so the load callback can hand it back once the data has been
        // parsed.
        adapter = new WorkRemindAdapter(this, shown);
        CompanyNoticeActivity.load(this, "1013", lvWorkRemind, llNoData, json -> {
            all.addAll(Arrays.asList(new Gson().fromJson(json, WorkRemindInfo[].class)));
            show(0);
            return adapter;
        });
    }

    /** kind：0 全部，1 业务进度（类别 "0"），2 群发消息 */
    private void show(int kind) {
        shown.clear();
        for (WorkRemindInfo info : all) {
            // Kind 0 keeps every row. Otherwise a row stays when "category is 0" equals "kind is
            // 1", so kind 1 keeps category "0" and kind 2 keeps every other category, null
            // included.
            if (kind == 0 || (kind == 1) == "0".equals(info.getCategory())) {
                shown.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpinnerItemClicked(View view, long index, TypeItem item) {
        // Index 0 restores the default title instead of showing the first label.
        titleTv.setText(index == 0 ? "工作提醒" : item.type);
        show((int) index);
    }

    @Override
    public void onChangeListener(boolean showing) {
        viewGrayBg.setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
