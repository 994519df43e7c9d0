/*
 * Two-button confirmation dialog. init inflates dialog_callphone, shows the message with 确认 and 取消
 * buttons, and sets the window width to 80% of the screen. Both buttons share one click handler
 * that calls doConfirm or doCancel on the listener given to setClicklistener. No code here
 * dismisses the dialog on either tap, so the listener must close it.
 */
package com.callator.cwzx.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;

public class DeleteMessageDialog extends Dialog {
    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }

    String str;
    Context context;

    /**
     * Only this constructor sets the message, and it does so before init runs. That order matters
     * because init copies str into the TextView once.
     */
    public DeleteMessageDialog(Context context, int themeResId, String str) {
        super(context, themeResId);
        this.str = str;
        this.context = context;
        init();
    }

    /**
     * str stays null with this constructor, so init hands null text to the message view.
     */
    public DeleteMessageDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    /**
     * As with the cancelable constructor, no message is set, so the message view gets null text.
     */
    public DeleteMessageDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Called from each constructor, so the views are built before any listener can be attached.
     */
    private void init() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_callphone, null);
        setContentView(contentView);
        TextView tv = (TextView) contentView
                .findViewById(R.id.textView1);
        TextView okBtn = (TextView) contentView
                .findViewById(R.id.textView2);
        okBtn.setText("确认");
        TextView cancelBtn = (TextView) contentView
                .findViewById(R.id.textView3);
        cancelBtn.setText("取消");
        okBtn.setOnClickListener(new clickListener());
        cancelBtn.setOnClickListener(new clickListener());
        tv.setText(str);
        Window dialogWindow = getWindow();// 获取Window对象
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Example: a screen 1080 pixels wide gives 1080 × 0.8 = 864 pixels, and the int cast
        // truncates any fraction. The height in lp is left as it was.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8

        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be set through setClicklistener before the user can tap a button, since onClick calls
     * it without a check.
     */
    ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @NBSInstrumented
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the dispatch for click-event tracing.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            // Only the two button ids are handled, and a click from any other view does nothing.
            switch (id) {
                case R.id.textView2:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.textView3:
                    clickListenerInterface.doCancel();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
