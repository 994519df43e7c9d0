/*
 * Shows year, month and day wheels with no floor at today. Years span five before to five after
 * the current GMT+8 year, and days follow the chosen year and month through getDay. The
 * constructor opens the dialog via the static show. Confirm sends yyyy-MM-dd text to the static
 * callBack stored by setShowBottonDialog.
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

public class ShowWheelYMDDialogNoLimit {

    /**
     * Static, so the last setter call on any instance wins for every dialog. Confirm calls it
     * without a null check, so it must be set before Confirm is tapped.
     */
    public static NYRCallBack callBack;

    /**
     * show runs immediately. A callback set afterward still works because Confirm reads the static
     * field at tap time.
     */
    public ShowWheelYMDDialogNoLimit(Activity activity) {
        show(activity);
    }

    public void setShowBottonDialog(NYRCallBack callBack) {
        this.callBack = callBack;
    }



    /**
     * 获得本月最大天数
     */
    public static int getDayOfMonth() {
        // e.g. returns 31 in a 31-day month. show uses it for the day wheel's first range.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /*显示年月日选择对话框，根据所选月份调整当月天数*/
    public static void show(Activity activity) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Today's GMT+8 year, month (1-based) and day set the starting positions and the middle of
        // the year range.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1; //获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        View layout = activity.getLayoutInflater().inflate(R.layout.time_choose_nyr, null);
        final TextView include_dialog_cancel = (TextView) layout
                .findViewById(R.id.include_dialog_cancel);

        TextView include_dialog_confirm = (TextView) layout
                .findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = (NumberPicker) layout.findViewById(R.id.nyr_year);
        final NumberPicker monthNumberPicker = (NumberPicker) layout.findViewById(R.id.nyr_month);
        final NumberPicker dayNumberPicker = (NumberPicker) layout.findViewById(R.id.nyr_day);
        // Years run from five before the current one up to five after it. No month or day is snapped back
        // to today here.
        yearPicker.setMaxValue(mYear + 5);
        // That gives eleven years, e.g. 2019 to 2029 when the current year is 2024.
        yearPicker.setMinValue(mYear-5);
        yearPicker.setValue(mYear);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // The day range follows the chosen year too, e.g. 29 becomes 28 in February of a common year.
                dayNumberPicker.setMaxValue(getDay(newVal, monthNumberPicker.getValue()));
            }
        });
        monthNumberPicker.setMaxValue(12);
        monthNumberPicker.setMinValue(1);
        monthNumberPicker.setValue(mMonth);
        monthNumberPicker
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

                        // Reads the year wheel's current value, so month 2 gives 29 days when it
                        // reads 2024 and 28 when it reads 2023. A smaller max pulls the day down
                        // to it.
                        int currentDayCount = getDay(yearPicker.getValue(), newVal);
                        dayNumberPicker.setMaxValue(currentDayCount);

                    }
                });
        monthNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Starts with the current month's length, which is replaced as soon as the month or year
        // wheel changes.
        dayNumberPicker.setMaxValue(getDayOfMonth());
        dayNumberPicker.setMinValue(1);
        // No day listener is set, so any day in the range can be confirmed.
        dayNumberPicker.setValue(mDay);
        dayNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window vertically by the display height and makes it full width.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        /*调整宽度*/
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        // Cancel or an outside touch closes the dialog without calling callBack.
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

                // e.g. year 2021, month 11, day 5 gives 2021-11-05.
                String date = String.format("%d-%02d-%02d", yearPicker.getValue(), monthNumberPicker.getValue(), dayNumberPicker.getValue());
                callBack.regestTime(date);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();

            }
        });

        dialog.show();

    }


    /**
     * 获得每个月的天
     * 2月 闰年=29天 平年=28天
     * 1,3,5,7,8,10,12的月=31天
     * 其余的月=30天
     */

    public static int getDay(int year, int month) {
        // A year counts as leap when divisible by 4 but not by 100, or by 400, e.g. 2024 gives 29
        // days for February and 2023 gives 28. Any month outside 1..12 gets 30.
        int day = 30;
        boolean flag = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }


    /**
     * Receives the confirmed date as yyyy-MM-dd text.
     */
    public interface NYRCallBack {
        public void regestTime(String ymd);
    }

}
