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

/**
 * Bottom-sheet year-month picker. The constructor shows it at once, so the callback is attached
 * afterwards and is only read on confirm.
 */
public class ShowWheelYMDialog {
    /**
     * Static, so every instance shares it: the last setShowBottonDialog call wins. It must be set
     * before confirm is tapped.
     */
    public static CallBack callBack;
    public static int currentyear;

    public interface CallBack{
        void regestTime(String timestamp,String fullname);
    }

    public ShowWheelYMDialog(Activity activity) {
        String  dy = DZFDateFormatUtils.format10.format(new Date());
        // Integer.valueOf throws NumberFormatException unless format10 yields a plain integer
        // string.
        currentyear = Integer.valueOf(dy);
        show(activity);
    }

    public void setShowBottonDialog(CallBack callBack) {
        ShowWheelYMDialog.callBack = callBack;
    }

    public static void show(final Activity activity) {

        Calendar c = Calendar.getInstance();
        // The year and month limits below are taken in GMT+8, not in the device zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        final int mYear = c.get(Calendar.YEAR); //获取当前年份
        final int mMonth = c.get(Calendar.MONTH) + 1; //获取当前月份
        //渲染View
        View v = activity.getLayoutInflater().inflate(R.layout.time_choose_dialog, null);
        final TextView include_dialog_cancel = (TextView) v.findViewById(R.id.include_dialog_cancel);
        final TextView include_dialog_confirm = (TextView) v
                .findViewById(R.id.include_dialog_confirm);
        //年份
        final NumberPicker yearPicker = (NumberPicker) v.findViewById(R.id.year);
        //月份
        final NumberPicker startMonth = (NumberPicker) v.findViewById(R.id.startMonth);
        //设置NumberPicker控件
        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(mYear);
        startMonth.setMaxValue(12);
        startMonth.setMinValue(1);
        startMonth.setValue(mMonth);
        //禁止弹出软键盘
        startMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Replaces the mYear value set above. NumberPicker clamps it into 2000..mYear, so this call
        // must follow the min/max calls.
        yearPicker.setValue(currentyear);
        //禁止弹出软键盘
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //年份不能超过当前年份
                if (newVal > currentyear) {
                    yearPicker.setValue(currentyear);
                }
                // 换到当前年份时，月份也不能超过当前月份
                if ((yearPicker.getValue() == currentyear) && (startMonth.getValue() > mMonth)) {
                    startMonth.setValue(mMonth);
                }
            }
        });
        startMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldV, int newV) {
                int yearI = yearPicker.getValue();
                // Months after the current one are blocked only while the current year is
                // selected.
                if ((yearI == currentyear) && (newV > mMonth)) {
                    startMonth.setValue(mMonth);
                }
            }
        });
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting by the full display height pushes the window to the bottom edge.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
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
                // For example, year 2019 and month 3 give "2019-03" and "2019年03月".
                sb.append(String.format("%d-%02d", yearPicker.getValue(),
                        startMonth.getValue()));
                StringBuffer all = new StringBuffer();
                all.append(String.format("%d年%02d月", yearPicker.getValue(),
                        startMonth.getValue()));
                String date = sb.toString();
                callBack.regestTime(date,all.toString());
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();
    }
}
