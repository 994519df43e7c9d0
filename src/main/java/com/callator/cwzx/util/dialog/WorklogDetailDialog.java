package com.callator.cwzx.util.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.adapter.RevicerNameAdapter;
import com.callator.cwzx.chat.view.ExpandGridView;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Full-screen popup showing one work log from a string map. Tapping anywhere on it closes it.
 */
public class WorklogDetailDialog extends PopupWindow {
    private  ExpandGridView gridView;
    private LinearLayout worklogRevicerPanel;
    private CircleImageView userIcon;
    private  TextView userName;
    private  TextView worklogtimeTv;
    private  TextView finishTitleTv;
    private  TextView finishContentTv;
    private  TextView unFinishTitleTv;
    private  TextView unFinishContentTv;
    private View view;
    public WorklogDetailDialog(Context context, Map<String,String>map,boolean dayOrWeek,String flag) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_worklog_detail_, null);
        userIcon = (CircleImageView) view.findViewById(R.id.userIcon);
        userName = (TextView) view.findViewById(R.id.userNameTV);
        finishTitleTv = (TextView) view.findViewById(R.id.worklog_finish_title_tv);
        finishContentTv = (TextView) view.findViewById(R.id.worklog_finish_content_tv);
        unFinishTitleTv = (TextView) view.findViewById(R.id.worklog_unfinish_title_tv);
        unFinishContentTv =(TextView) view.findViewById(R.id.worklog_unfinish_content_tv);
        worklogRevicerPanel = (LinearLayout) view.findViewById(R.id.mysend_worklog_revicerpanel);
        gridView = (ExpandGridView) view.findViewById(R.id.mysend_worklogGridView);
        worklogtimeTv = (TextView) view.findViewById(R.id.worklog_timeTv);
        userName.setText(map.get("username"));
        worklogtimeTv.setText(map.get("creattime"));
        // True reads the day keys under the layout's own titles. False swaps in the week titles
        // and the week keys.
        if (dayOrWeek){
            finishContentTv.setText(map.get("todaycompleted"));
            unFinishContentTv.setText(map.get("undone"));
        }else {
            finishTitleTv.setText("本周完成工作");
            unFinishTitleTv.setText("下周工作计划");
            finishContentTv.setText(map.get("thisweek"));
            unFinishContentTv.setText(map.get("nextweek"));
        }
        // Flag "2" shows the receiver list and takes the avatar from the stored "photourl"
        // preference. Other flags use the map's "photopath".
        if ("2".equals(flag)){
            worklogRevicerPanel.setVisibility(View.VISIBLE);
            Picasso.with(context).load(DZFConfig.PhotoURL+SPFUitl.getStringData("photourl","")).error(R.mipmap.user_icon).into(userIcon);
            String worklogrevicers = map.get("recipient");
            // With no "recipient" value, the grid gets no adapter.
            if(!TextUtils.isEmpty(worklogrevicers)){
                List<String> list = getlist(worklogrevicers);
                RevicerNameAdapter adapter = new RevicerNameAdapter(list,context);
                gridView.setAdapter(adapter);
            }
        }else {
            Picasso.with(context).load(DZFConfig.PhotoURL+ map.get("photopath")).error(R.mipmap.user_icon).into(userIcon);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Alpha 0xb0 is 176 of 255, so the black behind the content is about 69% opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
    /**
     * Splits on commas, so "a,b" gives two names. Null or empty input gives an empty list, and
     * split drops trailing empty entries.
     */
    private List<String> getlist(String name){
        List<String> li = new ArrayList<String>();
        if(!TextUtils.isEmpty(name)){
            String[] arr = name.split(",");
            for(int i= 0; i<arr.length;i++){
                li.add(arr[i]);
            }
        }

        return li;
    }
}
