/*
 * Shows a dialog of year, month and day wheels that starts on today's date in GMT+8 and pulls any
 * earlier choice back to today's values. On Confirm it hands the choice as yyyy-MM-dd text to
 * whichever static callbacks are set. The constructor calls the static show at once, and the three
 * change listeners share the pickers and today's year, month and day captured in show. getDay
 * supplies the day count for each year and month, so the day wheel's range tracks the other two
 * wheels.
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

public class ShowWheelYMDDialog {

    /**
     * Both callbacks are static, so the latest setter call on any instance replaces them for every
     * dialog. Confirm calls each one that is non-null.
     */
    public static IDateCallBackListener mCallBack;
    public static NYRCallBack callBack;


    /**
     * The dialog is built and shown before any setter can run. Setters still take effect because
     * Confirm reads the static fields when it is tapped.
     */
    public ShowWheelYMDDialog(Activity activity) {
        show(activity);
    }

    public void setShowBottonDialog(NYRCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 接口CallBack 用于回调选中的时间
     *
     * @param listener
     */
    public void setDateCallBackListener(IDateCallBackListener listener) {
        mCallBack = listener;
    }


    /**
     * 获得本月最大天数
     */
    public static int getDayOfMonth() {
        // Counts the days of the current month, e.g. 29 for a February in a leap year. show uses
        // it for the day wheel's initial range.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /*显示年月日选择对话框，不能选择今天之前的日期*/
    public static void show(Activity activity) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Today's year, month (1-based after the +1) and day in GMT+8 are the floor that every
        // listener below enforces.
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
        // Years run from the current one up to five years ahead, so earlier years cannot be picked.
        yearPicker.setMaxValue(mYear + 5);
        yearPicker.setMinValue(mYear);
        yearPicker.setValue(mYear);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Fits the day range to the new year, e.g. 29 becomes 28 in February of a common
                // year. Back in the current year, a past month or day snaps back to today's.
                if (newVal == mYear && monthNumberPicker.getValue() < mMonth) {
                    monthNumberPicker.setValue(mMonth);
                }
                // This runs after the month snap, so the range uses the corrected month. A lowered
                // max also pulls the day down to it.
                dayNumberPicker.setMaxValue(getDay(newVal, monthNumberPicker.getValue()));
                if (newVal == mYear && monthNumberPicker.getValue() == mMonth && dayNumberPicker.getValue() < mDay) {
                    dayNumberPicker.setValue(mDay);
                }
            }
        });

        monthNumberPicker.setMaxValue(12);
        monthNumberPicker.setMinValue(1);
        // The month and day wheels start on today, which already meets the floor.
        monthNumberPicker.setValue(mMonth);
        monthNumberPicker
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

                        // e.g. moving to month 2 of 2023 sets the day max to 28, so a day of 31
                        // drops to 28.
                        int currentDayCount = getDay(yearPicker.getValue(), newVal);
                        dayNumberPicker.setMaxValue(currentDayCount);
                        int yearI = yearPicker.getValue();
                        // In the current year, months before today's month snap back to it, with its
                        // day range, and days before today snap back to today.
                        if (yearI == mYear && newVal < mMonth) {
                            monthNumberPicker.setValue(mMonth);
                            // setValue does not fire this listener again, so the day range for
                            // mMonth is reset here by hand. Without it, snapping back from month 2
                            // would keep February's shorter max.
                            dayNumberPicker.setMaxValue(getDay(yearI, mMonth));
                        }
                        if (yearI == mYear && monthNumberPicker.getValue() == mMonth && dayNumberPicker.getValue() < mDay) {
                            dayNumberPicker.setValue(mDay);
                        }

                    }
                });
        monthNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Starts with the current month's length. The month and year listeners replace it as soon
        // as either wheel changes.
        dayNumberPicker.setMaxValue(getDayOfMonth());
        dayNumberPicker.setMinValue(1);
        dayNumberPicker.setValue(mDay);
        dayNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        dayNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int yearI = yearPicker.getValue();
                int monthI = monthNumberPicker.getValue();
                // e.g. with mDay 15 in the current month, scrolling to 10 jumps back to 15. In any
                // later month every day stays selectable.
                if (yearI == mYear && monthI == mMonth && newVal < mDay) {
                    dayNumberPicker.setValue(mDay);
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
        // An outside touch dismisses like Cancel, without calling either callback.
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

                // Zero-pads month and day, e.g. year 2024, month 3, day 7 gives 2024-03-07, the
                // yyyy-MM-dd form that DateInfo parses.
                String date = String.format("%d-%02d-%02d", yearPicker.getValue(), monthNumberPicker.getValue(), dayNumberPicker.getValue());


                if (callBack != null) {
                    callBack.regestTime(date);
                }
                if (mCallBack != null) {
                  // The same text goes in as both ymd and msg. The DateInfo built from it has mecd
                  // 0, so its getMecd returns the parsed date's time.
                  mCallBack.regestTime(date,date,new DateInfo(date));
                }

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
        // A year counts as leap when divisible by 4 but not by 100, or by 400, e.g. 2024 and 2000
        // give 29 days for February and 2023 gives 28. Any month outside 1..12 gets 30.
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

    public interface CallBack {
        public void regestTime(String ymd, String msg, ShowWheelYMDialog.DateInfo data);
    }


    public interface NYRCallBack {
        public void regestTime(String nyr);
    }

}
