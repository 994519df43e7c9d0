/*
 * Routes taps on the index fragment's bottom grid to a destination chosen by the tapped channel's
 * name. The name is read from the fragment's bottomAdapter at the tapped position and compared
 * branch by branch, and the first equal name wins. Some branches hand off through Tools.openApp,
 * others start in-app activities, and a name with no branch shows a short toast. Trace enter and
 * exit calls bracket the whole handler.
 */
package com.callator.cwzx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.DZFApp;
import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.org.OrgMainActivity;
import com.callator.cwzx.activity.other.AddComapnyActivity;
import com.callator.cwzx.activity.piaoju.upload.UploadPJActivity;
import com.callator.cwzx.activity.report.BossReportActivity;
import com.callator.cwzx.activity.worklog.WorkLogMainActivity;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.view.dragview.ChannelItem;

@NBSInstrumented
class IndexBottomGridClickListener implements AdapterView.OnItemClickListener {
    /**
     * Held for the listener's lifetime and consulted on every tap for its adapter, its string
     * resources and its host activity.
     */
    final IndexFragment fragment;

    IndexBottomGridClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        ChannelItem channel = fragment.bottomAdapter.getItem(position);
        // The first five names come from string resources, so they follow the app's resource
        // files. Each calls Tools.openApp with the resource of the same name plus an underscore,
        // the host activity, and the matching _httpurl resource.
        if (fragment.getString(R.string.xiaoweiwuyou).equals(channel.getName())) {
            Tools.openApp(fragment.getString(R.string.xiaoweiwuyou_), fragment.getActivity(), fragment.getString(R.string.xiaoweiwuyou_httpurl));
        } else if (fragment.getString(R.string.caiwuren).equals(channel.getName())) {
            Tools.openApp(fragment.getString(R.string.caiwuren_), fragment.getActivity(), fragment.getString(R.string.caiwuren_httpurl));
        } else if (fragment.getString(R.string.weibaoxiao).equals(channel.getName())) {
            Tools.openApp(fragment.getString(R.string.weibaoxiao_), fragment.getActivity(), fragment.getString(R.string.weibaoxiao_httpurl));
        } else if (fragment.getString(R.string.weipiaotong).equals(channel.getName())) {
            Tools.openApp(fragment.getString(R.string.weipiaotong_), fragment.getActivity(), fragment.getString(R.string.weipiaotong_httpurl));
        } else if (fragment.getString(R.string.jinrongwuyou).equals(channel.getName())) {
            Tools.openApp(fragment.getString(R.string.jinrongwuyou_), fragment.getActivity(), fragment.getString(R.string.jinrongwuyou_httpurl));
        } else if ("工作日志".equals(channel.getName())) {
            // 进入到工作日志界面
            fragment.getActivity().startActivity(new Intent(DZFApp.mContext, WorkLogMainActivity.class));
        } else if ("公司管理".equals(channel.getName())) {
            // 进入到公司管理界面
            fragment.getActivity().startActivity(new Intent(DZFApp.mContext, AddComapnyActivity.class));
        } else if ("代账机构".equals(channel.getName())) {
            // From here on the names are matched as literals. This branch and the one for 老板看账
            // launch through the static MainActivity.main, while the work log and company branches
            // use the fragment's host activity.
            MainActivity.main.startActivity(new Intent(DZFApp.mContext, OrgMainActivity.class));
        } else if ("上传票据".equals(channel.getName())) {
            // Started from the fragment itself with its activity as the context, unlike the
            // branches that use DZFApp.mContext.
            fragment.startActivity(new Intent(fragment.getActivity(), UploadPJActivity.class));
        } else if ("老板看账".equals(channel.getName())) {
            MainActivity.main.startActivity(new Intent(DZFApp.mContext, BossReportActivity.class));
        } else {
            // Reached when no name matched, including a channel whose name is null, because each
            // comparison calls equals on a resource string or a literal.
            Toast.makeText(fragment.getActivity(), "功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
        }
        // Runs after whichever branch ran and closes the trace opened at entry.
        NBSEventTraceEngine.onItemClickExit();
    }
}
