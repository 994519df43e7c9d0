/*
 * Builds and shows a translucent, title-less dialog for typing a comment and forwards its events
 * to a CommentDialogListener. Tapping the outer container dismisses the dialog and then calls
 * onDismiss. Tapping the commit view passes the dialog, the input field and the commit view to
 * onClickPublish. 300 ms after showing, onShow receives the screen position of the input area. The
 * listener may be null, and every callback checks for that before use.
 */
package com.callator.cwzx.activity.piaoju;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.R;

public class CommentDialog {

    /**
     * 显示输入评论的Dialog
     *
     * @param activity
     * @param hint 编辑框hint
     * @param listener 事件监听器
     */
    public static Dialog showInputComment(Activity activity, CharSequence hint, final CommentDialogListener listener) {

        // Uses the platform translucent theme without a title bar, so whatever lies behind the
        // dialog shows through.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // 设置布局
        dialog.setContentView(R.layout.layout_approve_dialog);// 其参数为想要显示的layout

        // 添加点击关闭dialog的监听事件
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismisses first and then notifies, so the listener already sees the dialog
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        final EditText input = (EditText) dialog.findViewById(R.id.et_commit_content);
        input.setHint(hint);
        final TextView btn = (TextView) dialog.findViewById(R.id.tv_commit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Nothing is dismissed here; closing after publishing is left to the listener,
                // which gets the dialog, the input and the button to do it.
                if (listener != null) listener.onClickPublish(dialog, input, btn);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // A back press can cancel the dialog, but no cancel or dismiss listener is set, so in that
        // case onDismiss is not called; only the container tap calls it.
        dialog.setCancelable(true);
        dialog.show();// 将Dialog显示出来
        // 延迟后把输入区域在屏幕上的位置回传给监听器
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener!=null){
                    // getLocationOnScreen fills index 0 with x and index 1 with y in screen
                    // pixels, read after the delay so the shown dialog has had time to lay out.
                    int[] pt = new int[2];
                    dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(pt);
                    listener.onShow(pt);
                }
            }
        }, 300);


        // Returned so the caller can keep a handle and dismiss the dialog itself.
        return dialog;
    }

    /**
     * Callbacks for the three dialog events; all three run on the thread that created the Handler
     * and the dialog.
     */
    public interface CommentDialogListener {
        void onDismiss();
        void onClickPublish(Dialog dialog, EditText input, TextView commit);
        void onShow(int[] pt);
    }
}
