/*
 * Builds a 4x3 keypad in code from the key string, starting a new row every third key: digits 1-9,
 * then a blank cell, 0 and a delete key. Digit taps send the digit text to the listener, and the
 * delete key calls its delete method. Both kinds of key do nothing while no listener is set.
 */
package com.callator.cwzx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;

/**
 * 数字键盘：1-9、0 和删除键，按键交给 IOnKeyboardListener。
 */
public class PasswordKeyboardView extends LinearLayout {

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    private static final String KEYS = "123456789 0<";

    private IOnKeyboardListener listener;

    public PasswordKeyboardView(Context context) {
        this(context, null);
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        // 52 dp converted to pixels, e.g. 156 px at density 3.
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            // Indexes 0, 3, 6 and 9 open new rows, so the 12 keys fill four rows; row is set
            // before first use because index 0 opens one.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            char key = KEYS.charAt(i);
            TextView keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(22);
            keyView.setTextColor(Color.BLACK);
            if (key == '<') {
                keyView.setText(R.string.views_key_delete);
                keyView.setTextSize(16);
                keyView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDeleteKeyEvent();
                    }
                });
            } else if (key != ' ') {
                keyView.setText(String.valueOf(key));
                keyView.setBackgroundColor(Color.WHITE);
                keyView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onInsertKeyEvent(String.valueOf(key));
                    }
                });
            }
            // Zero width with weight 1 splits each row into three equal keys; the 1-px margins let
            // the grey background show between them as grid lines.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(keyView, lp);
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }
}
