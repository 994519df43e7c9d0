/*
 * Toggles a receiver's selection when its list row is tapped. The row's map in activity.lists
 * holds the state as the string "flag", which flips between "true" and "false". The row's check
 * icon, the counter num, the title (through setCheckTitle) and selectedLists are updated to match.
 * NBSEventTraceEngine enter and exit calls bracket the handler.
 */
package com.callator.cwzx.activity.worklog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;

@NBSInstrumented
class ReceiverItemClickListener implements AdapterView.OnItemClickListener {

    final SelectReceiverActivity activity;

    ReceiverItemClickListener(SelectReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        ImageView iv = (ImageView) view.findViewById(R.id.item_choose_receiver_iv_isCheck);
        // A flag other than "true" or "false" matches neither branch, so the tap changes nothing.
        String flg = activity.lists.get(position).get("flag");
        if (flg.equals("false")) { // 表示没有选，点击后为选中
            activity.lists.get(position).put("flag", "true");
            iv.setImageResource(R.drawable.check);
            if (activity.num > activity.lists.size())
                activity.num = activity.lists.size();
            else
                activity.num++;
            activity.setCheckTitle();
            activity.selectedLists.add(activity.lists.get(position)); // 选中的人员信息存起来

        } else if (flg.equals("true")) {
            activity.lists.get(position).put("flag", "false");
            iv.setImageResource(R.drawable.nocheck);
            // The counter never drops below zero: a deselect at 0 leaves it at 0 instead of -1.
            if (activity.num <= 0)
                activity.num = 0;
            else
                activity.num--;
            activity.setCheckTitle();
            activity.selectedLists.remove(activity.lists.get(position));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
