/*
 * Single-button message dialog. init inflates dialog_optmessage, shows the message and a 确认
 * button, and sets the window width to 80% of the screen. A tap on the button calls doConfirm on
 * the listener given to setClicklistener. No code here dismisses the dialog, so that listener must
 * close it.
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

public class optMessageDialog extends Dialog {
    public interface ClickListenerInterface {

        public void doConfirm();

    }

    String str;
    Context context;

    /**
     * Only this constructor sets the message, and it does so before init copies str into the
     * TextView.
     */
    public optMessageDialog(Context context, int themeResId, String str) {
        super(context, themeResId);
        this.str = str;
        this.context = context;
        init();
    }

    /**
     * str stays null with this constructor, so the message view gets null text.
     */
    public optMessageDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public optMessageDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Called from each constructor, so the view is built before a listener can be attached.
     */
    private void init() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_optmessage, null);
        setContentView(contentView);
        TextView tv = (TextView) contentView
                .findViewById(R.id.textView1);
        TextView okBtn = (TextView) contentView
                .findViewById(R.id.textView2);
        okBtn.setText("确认");
        okBtn.setOnClickListener(new clickListener());
        tv.setText(str);
        Window dialogWindow = getWindow();// 获取Window对象
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Example: a screen 720 pixels wide gives 576 pixels, with any fraction truncated by the
        // cast.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8

        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be set before the button can be tapped, because onClick calls it without a check.
     */
    ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @NBSInstrumented
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            // Only the confirm button id leads to a callback.
            switch (id) {
                case R.id.textView2:
                    clickListenerInterface.doConfirm();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();

        }
    }

}
