/*
 * Bottom-sheet dialog for picking one year between 2000 and the current year. The year is reported
 * as a decimal string through a static NCallBack. Constructing it shows the dialog and then sets
 * currentyear. The callback must be registered with setShowBottonDialogN before the user confirms,
 * because confirm calls it directly. The callback and currentyear are static, so every instance
 * shares them.
 */
package com.callator.cwzx.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.R;
import com.callator.cwzx.util.DZFDateFormatUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ShowWheelYDailog {
    /**
     * This field has the same name as the interface. In expressions such as NCallBack.regestTime
     * inside this class, the name resolves to this static field.
     */
    public static NCallBack NCallBack;
    /**
     * Parsed with Integer.valueOf from the format10 output, so that string must be a plain
     * integer.
     */
    public static int currentyear;


    public ShowWheelYDailog(Activity context) {
        show(context);
        // currentyear is set after show returns. The year listener reads it only when the user
        // scrolls, so by then it is in place.
        Date date = new Date();
        String dy = DZFDateFormatUtils.format10.format(date);
        currentyear = Integer.valueOf(dy);
    }

    public void setShowBottonDialogN(NCallBack callBack) {
        // Replaces the callback for every instance, since the field is static.
        ShowWheelYDailog.NCallBack = callBack;
    }

    /**
     * 注册接口
     */
    public interface NCallBack {
        public void regestTime(String n);
    }

    public static void show(final Activity activity) {
        Calendar c = Calendar.getInstance();
        // The year is taken in GMT+8, so around New Year it can differ from the device's local
        // year.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int mYear = c.get(Calendar.YEAR);
        View customView = activity.getLayoutInflater().inflate(R.layout.time_choose_n, null);
        final TextView include_dialog_cancel = (TextView) customView.findViewById(R.id.include_dialog_cancel);
        TextView include_dialog_confirm = (TextView) customView.findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.year);
        // Max is set before min and value so that setValue(mYear) falls inside the final range of
        // 2000 to mYear.
        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(mYear);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);


        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Snaps back to currentyear if a later year is chosen.
                if (newVal > currentyear) {
                    yearPicker.setValue(currentyear);
                }
            }
        });
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window down by the full display height to push it to the bottom edge.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // An outside touch closes the dialog without calling the callback.
        dialog.setCanceledOnTouchOutside(true);


        include_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        include_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StringBuffer sb = new StringBuffer();
                // "%d" writes the year without padding or grouping, for example 2000 becomes
                // "2000".
                sb.append(String.format("%d",
                        yearPicker.getValue()));
                NCallBack.regestTime(sb.toString());
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();

    }
}
