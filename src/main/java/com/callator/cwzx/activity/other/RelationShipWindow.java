/*
 * Full-screen popup with four code boxes filled from a PasswordKeyboardView. The keyboard listener
 * keeps length as the count of filled boxes, from 0 to 4, and calls setDataToTextView. That method
 * uses the count to pick which of pswBtn1 to pswBtn4 to fill or clear, and it mirrors the digit
 * into map under the same key. Insert raises length before writing and delete clears before
 * lowering, so both always address the newest box. The close layout dismisses the window.
 */
package com.callator.cwzx.activity.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.R;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.view.PasswordKeyboardView;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class RelationShipWindow extends PopupWindow {
    private View view;
    private Context context;
    private String keystr;
    /**
     * 验证密码
     */
    private PasswordKeyboardView mPasswordKeyboardView;
    private TextView pswBtn1, pswBtn2, pswBtn3, pswBtn4;

    /**
     * Number of boxes currently filled, which is also the 1-based index of the last filled box; 0
     * means none.
     */
    private int length = 0;
    private TextView to_call_kuaiji_tv;
    private Handler mHandler;

    @SuppressLint("InflateParams")
    public RelationShipWindow(final Context c, final Handler mHandler) {
        super(c);
        this.context = c;
        this.mHandler = mHandler;
        // map is created here, before any key event can reach setDataToTextView, which writes into
        // it.
        map = new HashMap<>();
        view = LayoutInflater.from(c).inflate(
                R.layout.window_relationship_company_, null);
        this.setContentView(view);
        view.findViewById(R.id.close_popwindow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        to_call_kuaiji_tv = (TextView) view.findViewById(R.id.to_call_kuaiji_tv);
        to_call_kuaiji_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        length = 0;

        pswBtn1 = (TextView) view.findViewById(R.id.psw_btn1);
        pswBtn2 = (TextView) view.findViewById(R.id.psw_btn2);
        pswBtn3 = (TextView) view.findViewById(R.id.psw_btn3);
        pswBtn4 = (TextView) view.findViewById(R.id.psw_btn4);
        mPasswordKeyboardView = (PasswordKeyboardView) view.findViewById(R.id.mPasswordKeyboardView);
        mPasswordKeyboardView.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Keys past the fourth are ignored, because at length 4 this check fails and
                // nothing is written. Typing 7 then 3 takes length to 2, with box 1 showing 7 and
                // box 2 showing 3.
                if (length < 4) {
                    length++;
                    setDataToTextView(text);
                }
                if (length == 4) {
                    MyLog.print("  length -- 4 text ", "****");
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // clear the last filled box before shrinking the length
                if (length > 0) {
                    // Passing null makes setDataToTextView reset the box at the current length.
                    // From length 2 this blanks box 2 and length drops to 1, so the next key
                    // refills box 2. At length 0 delete does nothing.
                    setDataToTextView(null);
                    length--;
                }
            }
        });

        // The window fills the screen and is focusable, so it takes input from the activity
        // beneath while it is shown.
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xb0afafaf);
        this.setBackgroundDrawable(dw);
    }

    private Map<Integer, String> map;

    /**
     * Writes text into the box whose number equals length, or resets that box when text is null or
     * empty. The four cases differ only in the target view and the map key. A blank entry gets the
     * white background and stores "" in map; a digit gets the blue background. A length outside 1
     * to 4 matches no case and changes nothing.
     */
    private void setDataToTextView(String text) {
        MyLog.print("setDataToTextView -- ", length + " ------------------- length");
        switch (length) {
            case 1:
                if (TextUtils.isEmpty(text)) {
                    pswBtn1.setBackgroundResource(R.drawable.textview_white_bg);
                    pswBtn1.setText(null);
                    map.put(1, "");
                } else {
                    pswBtn1.setText(text);
                    pswBtn1.setBackgroundResource(R.drawable.textview_blue_bg);
                    map.put(1, text);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(text)) {
                    pswBtn2.setBackgroundResource(R.drawable.textview_white_bg);
                    pswBtn2.setText(null);
                    map.put(2, "");
                } else {
                    pswBtn2.setText(text);
                    pswBtn2.setBackgroundResource(R.drawable.textview_blue_bg);
                    map.put(2, text);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(text)) {
                    pswBtn3.setBackgroundResource(R.drawable.textview_white_bg);
                    pswBtn3.setText(null);
                    map.put(3, "");
                } else {
                    pswBtn3.setText(text);
                    pswBtn3.setBackgroundResource(R.drawable.textview_blue_bg);
                    map.put(3, text);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(text)) {
                    pswBtn4.setBackgroundResource(R.drawable.textview_white_bg);
                    pswBtn4.setText(null);
                    map.put(4, "");
                } else {
                    pswBtn4.setText(text);
                    pswBtn4.setBackgroundResource(R.drawable.textview_blue_bg);
                    map.put(4, text);
                }
                break;

        }
    }

}
