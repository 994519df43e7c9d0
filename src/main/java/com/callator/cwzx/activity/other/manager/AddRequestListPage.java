/*
 * Shows join requests fetched with operate 506. The fetch runs in onResume, so returning from the
 * review screen reloads the list.
 */
package com.callator.cwzx.activity.other.manager;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.AddRequestAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.AddRequestDao;
import com.callator.cwzx.util.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 申请加入公司的记录，待通过的可点“通过”进入审核
 */
public class AddRequestListPage extends StatusBarBaseActivity {
    TextView titleTv;
    ListView requestListView;

    List<AddRequestDao> list = new ArrayList<>();
    AddRequestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_requests);
        ButterKnife.bind(this);
        titleTv.setText("申请记录");
        adapter = new AddRequestAdapter(this, list);
        requestListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MemberHttp.post(this, MemberHttp.params("506"), info -> {
            list.clear();
            // The server message is parsed as a JSON array of requests. The list is cleared only
            // once a successful reply arrives, so a failed call keeps the previous rows.
            list.addAll(Arrays.asList(GsonUtil.json2Bean(info.getMessage(), AddRequestDao[].class)));
            adapter.notifyDataSetChanged();
        });
    }
}
