/*
 * Bottom-sheet dialog for picking a year and a range of months within it. It delivers "yyyy-MM"
 * start and end strings plus a display label through a static SECallBack. Constructing the dialog
 * shows it at once, so setShowBottonDialog must be called on that instance before the user
 * confirms. That call stores the callback and currentyear, which are static fields shared by every
 * instance. The start and end month pickers are kept in order through the static startTime and
 * endTime: moving one past the other pulls the other along.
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

public class ShowWheelMMDialog {
    /**
     * Static, so the latest setShowBottonDialog call applies to every open dialog. Confirm calls
     * it directly, so it must be set before the user confirms.
     */
    public static SECallBack callBack;
    /**
     * The months currently selected for the range, from 1 to 12. Each show call resets both to the
     * current month.
     */
    public static int startTime;
    public static int endTime;
    /**
     * Set only by setShowBottonDialog, through Integer.valueOf on the string format10 produces.
     * That string must therefore be a plain integer, or this throws NumberFormatException.
     */
    public static int currentyear;


    public ShowWheelMMDialog(Activity context) {
        show(context);
    }

    public void setShowBottonDialog(SECallBack callBack) {
        // Assigns a static field through this, so the value is not tied to this instance.
        this.callBack = callBack;
        Date date = new Date();
        String dy = DZFDateFormatUtils.format10.format(date);
        currentyear = Integer.valueOf(dy);
    }

    /**
     * 注册接口
     */
    public interface SECallBack {
        public void regestTime(String start, String end, String alltime);
    }

    public static void show(final Activity activity) {
        Calendar c = Calendar.getInstance();
        // The year and month are read in GMT+8, so near midnight they can differ from the device's
        // local date.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int mYear = c.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives 1 to 12 to match the month pickers.
        int mMonth = c.get(Calendar.MONTH) + 1;
        View customView = activity.getLayoutInflater().inflate(R.layout.time_choose_se, null);
        final TextView time_choose_dialog_cancel = (TextView) customView.findViewById(R.id.include_dialog_cancel);
        TextView time_choose_dialog_confirm = (TextView) customView.findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.year);
        final NumberPicker startMonth = (NumberPicker) customView.findViewById(R.id.startMonth);
        final NumberPicker endMonth = (NumberPicker) customView.findViewById(R.id.endMonth);

        // The year range runs from 2000 up to the year just read. Max is set before min and value,
        // so setValue lands inside the final range.
        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(mYear);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        startMonth.setMaxValue(12);
        startMonth.setMinValue(1);
        startMonth.setValue(mMonth);
        startMonth.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        endMonth.setMaxValue(12);
        endMonth.setMinValue(1);
        endMonth.setValue(mMonth);
        endMonth.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // keep the tracked range in step with the pickers' initial values
        startTime = mMonth;
        // NumberPicker.setValue does not fire change listeners, so these copies must be set by
        // hand to match the pickers.
        endTime = mMonth;

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Snaps back to currentyear if a value above it is chosen.
                if (newVal > currentyear) {
                    yearPicker.setValue(currentyear);
                }
            }
        });

        startMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: with the end at 5 and the start moved to 7, the end picker and endTime
                // both become 7, giving a range of 7 to 7.
                startTime = newVal;
                if (startTime > endTime) {
                    endMonth.setValue(newVal);
                    endTime = newVal;
                }
            }
        });
        endMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mirror rule: with the start at 7 and the end moved to 3, the start becomes 3.
                // setValue does not notify the start picker's listener, so startTime is updated
                // here.
                endTime = newVal;
                if (startTime > endTime) {
                    startMonth.setValue(newVal);
                    startTime = newVal;
                }
            }
        });

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window down by the full display height to push it to the bottom of the
        // screen. The width matches the parent.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the dialog's window.
        dialog.onWindowAttributesChanged(wl);
        // Touching outside the dialog closes it without calling the callback, just like cancel.
        dialog.setCanceledOnTouchOutside(true);


        time_choose_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        time_choose_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StringBuffer sb_start = new StringBuffer();
                // The picker values are read at tap time. Example: year Y, start 3 and end 5 give
                // "Y-03", "Y-05" and the label "Y年03月-05月".
                sb_start.append(String.format("%d-%02d",
                        yearPicker.getValue(),
                        startMonth.getValue()));

                StringBuffer sb_end = new StringBuffer();
                sb_end.append(String.format("%d-%02d",
                        yearPicker.getValue(),
                        endMonth.getValue()));

                StringBuffer sb_all = new StringBuffer();
                sb_all.append(String.format("%d年%02d月",
                        yearPicker.getValue(),
                        startMonth.getValue())).append("-").append(String.format("%02d月",
                        endMonth.getValue()));

                // The dialog closes only after the callback returns.
                callBack.regestTime(sb_start.toString(), sb_end.toString(), sb_all.toString());
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();
    }
}
