/*
 * Keeps single choice in ModifyCorpTypeActivity's list. The tapped row's "value" goes to
 * activity.value, and its "flag" becomes "Y" while the previous row's becomes "N". The adapter is
 * then told to redraw.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.view.View;
import android.widget.AdapterView;

class CorpTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyCorpTypeActivity activity;

    CorpTypeItemClickListener(ModifyCorpTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.value = (String) activity.lists.get(position).get("value");
        // oldPosition is static, so it outlives a single activity instance, and a negative value
        // means no earlier row. Example: with oldPosition -1, tapping 2 sets only row 2 to Y.
        // Tapping 4 next sets 4 to Y and 2 to N. Tapping the same row only re-reads value.
        if (position != ModifyCorpTypeActivity.oldPosition) {//当选择了不同的合作类型时
            activity.lists.get(position).put("flag", "Y");//先把被选择的合作类型flag值设为“Y”
            if (ModifyCorpTypeActivity.oldPosition >= 0) {//如果oldPosition值不小于0时，设置oldPosition的flag为“N”
                activity.lists.get(ModifyCorpTypeActivity.oldPosition).put("flag", "N");//设置flag="N"
            }
            //获取选择合作类型的value值
            activity.value = (String) activity.lists.get(position).get("value");
            activity.adapter.notifyDataSetChanged();
            //同时记录被选择合作类型的位置
            ModifyCorpTypeActivity.oldPosition = position;
        }
    }
}
