/*
 * Bottom-sheet dialog for picking a full date: a year from 2000 to now, a month and a day. The
 * date is returned as "yyyy-MM-dd" through a static NYRCallBack. Whenever the month or year
 * changes, getDay recomputes the day picker's upper bound, so the bound follows month length and
 * leap years. The first bound comes from getDayOfMonth for the present month. Constructing the
 * dialog shows it at once, and setShowBottonDialog must register the callback before the user
 * confirms.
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

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ShowWheelYMDDialog {
    /**
     * Static and shared by every instance. Confirm calls it directly, so it must be set before the
     * user taps confirm.
     */
    public static NYRCallBack callBack;
    public static int startTime;
    public static int endTime;
    /**
     * The present month's length, stored by show as the first bound of the day picker.
     */
    public static int daynum;


    public ShowWheelYMDDialog(Activity context) {
        show(context);
    }

    /**
     * Assigns the static field through this, so the latest call applies to every dialog.
     */
    public void setShowBottonDialog(NYRCallBack callBack) {
        this.callBack = callBack;
    }

    public interface NYRCallBack {
        public void regestTime(String start);
    }

    /**
     * Length of the present month in the default time zone: for example 31 in March, 30 in April,
     * and 28 or 29 in February.
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static void show(final Activity activity) {
        Calendar c = Calendar.getInstance();
        // Year, month and day are read in GMT+8. The month is shifted from its 0-based value to 1
        // to 12.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        View customView = activity.getLayoutInflater().inflate(R.layout.time_choose_nyr, null);
        TextView include_dialog_cancel = (TextView) customView.findViewById(R.id.include_dialog_cancel);
        TextView include_dialog_confirm = (TextView) customView.findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.nyr_year);
        final NumberPicker monthPicker = (NumberPicker) customView.findViewById(R.id.nyr_month);
        final NumberPicker dayPicker = (NumberPicker) customView.findViewById(R.id.nyr_day);

        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(mYear);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(mMonth);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Example: moving the month to 2 with the year at 2000 sets the max to 29.
                // NumberPicker lowers the current day if it now exceeds the new max, so a day of
                // 31 becomes 29.
                dayPicker.setMaxValue(getDay(yearPicker.getValue(), newVal));
            }
        });
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // 换年份时也按新的年月重算天数（闰年二月）
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dayPicker.setMaxValue(getDay(newVal, monthPicker.getValue())));

        daynum = getDayOfMonth();
        // The max is set before setValue(mDay), so today's day falls inside the range and is not
        // clamped.
        dayPicker.setMaxValue(daynum);
        dayPicker.setMinValue(1);
        dayPicker.setValue(mDay);
        dayPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // An outside touch or the cancel button closes the dialog without calling the callback.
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
                // Month and day are zero-padded to two digits. For example, month 2 and day 9 give
                // "-02-09" after the year.
                StringBuffer sb = new StringBuffer().append(String.format("%d-%02d-%02d",
                        yearPicker.getValue(),
                        monthPicker.getValue(),
                        dayPicker.getValue()));
                callBack.regestTime(sb.toString());
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * Returns the Gregorian month length. Months 1, 3, 5, 7, 8, 10 and 12 have 31 days. February
     * has 29 in a leap year (divisible by 4 but not by 100, or divisible by 400) and 28 otherwise.
     * Every other value, including months outside 1 to 12, gets 30. Example: 1900 is not a leap
     * year, so it gives 28; 2000 is, so it gives 29.
     */
    public static int getDay(int year,int month){//2009年2月：就是2009-02
        int day = 30;
        boolean flag = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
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
}
