/*
 * Shows a year-and-month picker dialog near the bottom of the screen and reports the chosen month
 * through a static CallBack. The constructor stores the current year in the static currentyear and
 * then calls show right away. show builds two NumberPickers, caps them at the current year and
 * month, and wires the cancel, confirm and dismiss handlers. Confirm formats the picked values
 * into two strings plus a DateInfo and passes them to callBack.regestTime, and every dismissal
 * then calls callBack.onDismiss. Because callBack is read only inside those handlers,
 * setShowBottonDialog may be called after the constructor, but it must be called before the user
 * confirms or the dialog closes.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.frame.core.base.R;
import com.frame.core.base.utils.DateFormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ShowWheelYMDialog {

    /**
     * Static, so every instance shares it and each setShowBottonDialog call replaces it; the
     * callback set last receives the result of whichever dialog is open.
     */
    public static CallBack callBack;
    /**
     * Year parsed from DateFormatUtils.FORMAT_YYYY applied to the current date; both picker
     * listeners compare against it to block future selections.
     */
    public static int currentyear;

    public ShowWheelYMDialog(Activity activity) {
        String dy = DateFormatUtils.FORMAT_YYYY.format(new Date());
        currentyear = Integer.valueOf(dy);
        show(activity);
    }


    public void setShowBottonDialog(CallBack callBack) {
        ShowWheelYMDialog.callBack = callBack;
    }

    /**
     * Reads currentyear rather than computing it, so the constructor's assignment must run first
     * for the year limits and starting value to be right.
     */
    public static void show(Activity activity) {
        /* 获取日期*/
        Calendar c = Calendar.getInstance();
        // Year and month are read in the fixed GMT+8 zone, not the device's default zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        final int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match the month picker's
        // range; for March this gives 3.
        final int mMonth = c.get(Calendar.MONTH) + 1;
        //获取自定义布局文件的视图
        View customView = activity.getLayoutInflater().inflate(
                R.layout.time_choose_dialog, null);

        /* 获取控件 */
        TextView include_dialog_cancel = (TextView) customView.findViewById(R.id.include_dialog_cancel);
        TextView include_dialog_confirm = (TextView) customView.findViewById(R.id.include_dialog_confirm);
        //选择器
        final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.year);
        final NumberPicker startMonth = (NumberPicker) customView.findViewById(R.id.startMonth);
        // The year range is 2000 up to this year.
        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(mYear);

        startMonth.setMaxValue(12);
        startMonth.setMinValue(1);
        startMonth.setValue(mMonth);
        // Blocking descendant focus keeps the picker's embedded text field from taking focus, so
        // values change by scrolling rather than by typing.
        startMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Replaces the mYear set above with currentyear, the value the listeners check against.
        yearPicker.setValue(currentyear);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int selectYear) {
                // Snaps back any year later than currentyear, and in currentyear a later month.
                if (selectYear > currentyear) {
                    yearPicker.setValue(currentyear);
                }
                // Checked after any year change, so scrolling back into the current year while a
                // later month is showing pulls the month down; for example, month 9 with mMonth 5
                // becomes 5.
                if (yearPicker.getValue() == currentyear && startMonth.getValue() > mMonth) {
                    startMonth.setValue(mMonth);
                }
            }
        });
        startMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int selectMonth) {
                int yearI = yearPicker.getValue();
                // Months are limited only in the current year; any earlier year accepts all 12.
                if (yearI == currentyear) {
                    if (selectMonth > mMonth) {
                        startMonth.setValue(mMonth);
                    }
                }
            }
        });

        //对话框
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the window's y offset to the full display height, with x at 0 and width filling the
        // screen, to push the dialog toward the bottom edge.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited attributes take effect once they are passed back through
        // onWindowAttributesChanged.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        //点击事件
        include_dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        include_dialog_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StringBuffer sb = new StringBuffer();
                // The zero-padded month gives a fixed-width key; year 2023 and month 7 give
                // 2023-07 here and 2023年07月 below.
                sb.append(String.format("%d-%02d",
                        yearPicker.getValue(), startMonth.getValue()));
                StringBuffer all = new StringBuffer();
                all.append(String.format("%d年%02d月",
                        yearPicker.getValue(), startMonth.getValue()));
                String date = sb.toString();
                // Runs before dismiss, so the receiver gets regestTime first and onDismiss
                // afterwards.
                callBack.regestTime(date, all.toString(),new DateInfo(yearPicker.getValue(), startMonth.getValue()));
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Runs after cancel, confirm and outside touches alike, because each of them ends in
        // dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.onDismiss(dialog);
            }
        });
        dialog.show();
    }


    /**
     * Holds a picked date; each constructor builds date with the java.util.Date constructor that
     * takes the year minus 1900 and a zero-based month, in the default time zone.
     */
    public static class DateInfo{
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;
        public Date date;
        public long mecd;

        public DateInfo(int year,int month){
            this.year = year;
            this.month = month;
            // The day is fixed to 1; for example, DateInfo(2023, 7) gives new Date(123, 6, 1), the
            // first of July 2023 at local midnight, while day, hour, minute and second stay 0.
            this.date = new Date(year - 1900, month - 1, 1);

        }
        public DateInfo(int year,int month,int day){
            this.year = year;
            this.month = month;
            this.day = day;
            this.date = new Date(year - 1900, month - 1, day);

        }

        public DateInfo(int year,int month,int day,int hour,int minute,int second){
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            this.date = new Date(year - 1900, month - 1, day, hour, minute, second);

        }

        public int getYear() {
            return year;
        }

        /**
         * Setters change only their own field and do not rebuild date, so getDate and getMecd keep
         * the constructed moment until setDate is called.
         */
        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public long getMecd() {
            // Every constructor sets date, so mecd is returned only after setDate(null); otherwise
            // the date's epoch milliseconds take precedence over any setMecd value.
            return date != null ? date.getTime() : mecd;
        }

        public void setMecd(long mecd) {
            this.mecd = mecd;
        }

        @Override
        public String toString() {
            // Leaves out date and mecd.
            return "DateInfo{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", hour=" + hour +
                    ", minute=" + minute +
                    ", second=" + second +
                    '}';
        }
    }


    /**
     * regestTime receives the year-month key, the Chinese label and a DateInfo, all for the same
     * selection.
     */
    public interface CallBack {
        public void regestTime(String regestTime, String allTime,DateInfo dateInfo);

        public void onDismiss(DialogInterface dialog);
    }

}
