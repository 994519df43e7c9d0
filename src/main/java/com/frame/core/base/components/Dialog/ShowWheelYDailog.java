/*
 * Shows a dialog with one year wheel running from 2000 to the current year and passes the
 * confirmed year as text to a callback. All state is static. The constructor opens the dialog
 * through show and then stores the year that the wheel's change listener compares against.
 * setShowBottonDialogN stores the callback that Confirm calls, while Cancel or an outside touch
 * just dismisses.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.frame.core.base.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ShowWheelYDailog {

    /**
     * Shared by every dialog of this class. Confirm reads it at tap time without a null check, so
     * a callback must be set before Confirm is pressed.
     */
    public static NCallBack NCallBack;
    /**
     * Stays 0 until a constructor has run. The listener compares against whatever value it holds
     * when the wheel moves.
     */
    public static int currentyear;

    /**
     * currentyear is assigned after show returns; the listener reads it only later, when the wheel
     * moves.
     */
    public ShowWheelYDailog(Activity activity) {
        show(activity);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        currentyear = calendar.get(Calendar.YEAR);
    }

    public void setShowBottonDialogN(ShowWheelYDailog.NCallBack callBack){
        ShowWheelYDailog.NCallBack = callBack;
    }
    public static void show(Activity activity) {
        Calendar c = Calendar.getInstance();
        //设置时区
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        //日期值
        int mYear = c.get(Calendar.YEAR);
        View layout = activity.getLayoutInflater().inflate(R.layout.time_choose_n, null);
        final TextView include_dialog_cancel = (TextView) layout
                .findViewById(R.id.include_dialog_cancel);

        TextView include_dialog_confirm = (TextView) layout
                .findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = (NumberPicker) layout.findViewById(R.id.year);

        // mYear comes from the GMT+8 calendar above, so the wheel spans 2000 up to the current
        // year in that zone.
        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(mYear);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //年份超过 currentyear 时回退到 currentyear
                if (newVal > currentyear) {
                    yearPicker.setValue(currentyear);
                }

            }
        });

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window vertically by the full display height and stretches it to full width.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        /*调整宽度*/
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        include_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        include_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);

                // Sends the year as plain decimal text, e.g. 2023 becomes "2023", then closes the
                // dialog.
                String date =  String.format("%d", yearPicker.getValue());

                ShowWheelYDailog.NCallBack.regestTime(date);

                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();

            }
        });

        dialog.show();

    }

    public interface NCallBack {
        /**
         * Receives the confirmed year as text.
         */
        void regestTime( String nyr);
    }

}
