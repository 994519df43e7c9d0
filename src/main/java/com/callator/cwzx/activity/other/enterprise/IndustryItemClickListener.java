/*
 * Keeps single choice in ModifyCorpINdustryActivity's list. The tapped row's "value" goes to
 * activity.value, and its "flag" becomes "Y" while the previous row's becomes "N". The adapter is
 * then redrawn.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.view.View;
import android.widget.AdapterView;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyCorpINdustryActivity activity;

    IndustryItemClickListener(ModifyCorpINdustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.value = (String) activity.lists.get(position).get("value");
        // oldPos is static and outlives a single activity instance, and a negative value means
        // nothing was chosen before. Example: with oldPos 1, tapping 3 sets row 3 to Y and row 1
        // to N. Tapping 3 again only re-reads value.
        if (position != ModifyCorpINdustryActivity.oldPos) {//当选择了不同的行业时
            activity.lists.get(position).put("flag", "Y");//先把被选择的行业flag值设为“Y”
            if (ModifyCorpINdustryActivity.oldPos >= 0) {//如果oldPos值不小于0时，设置oldPos行业的flag为“N”
                activity.lists.get(ModifyCorpINdustryActivity.oldPos).put("flag", "N");//设置flag="N"
            }
            //获取选择行业的value值
            activity.value = (String) activity.lists.get(position).get("value");
            activity.adapter.notifyDataSetChanged();

            //同时记录被选择行业的位置
            ModifyCorpINdustryActivity.oldPos = position;
        }
    }
}
