/*
 * Shows two NumberPicker columns in a bottom popup. When linkage is on, changing the first column
 * reloads the second from options2Items at that index and resets it to 0. Confirm passes both
 * column positions, with 0 as the third value, to the listener and closes; cancel only closes.
 * setPicker must run before setSelectOptions or any first-column change, since both read
 * options2Items.
 */
package com.callator.cwzx.view.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callator.cwzx.R;

import java.util.ArrayList;

/**
 * 底部弹出的两级选择框。联动时第二列显示第一列所选项的子项；点确定把两列的位置交给监听器后关闭。
 */
public class OptionsPopupWindow extends PopupWindow {
    private final NumberPicker options1;
    private final NumberPicker options2;
    private final TextView label1;
    private final TextView label2;
    private ArrayList<ArrayList<String>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bills_pw_options, null);
        options1 = (NumberPicker) view.findViewById(R.id.options1);
        options2 = (NumberPicker) view.findViewById(R.id.options2);
        label1 = (TextView) view.findViewById(R.id.options1_label);
        label2 = (TextView) view.findViewById(R.id.options2_label);
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
        // opening a keyboard.
        options1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        options2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        options1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage) {
                setValues(options2, options2Items.get(newVal), 0);
            }
        });
        view.findViewById(R.id.include_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.include_dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionsSelect(options1.getValue(), options2.getValue(), 0);
            }
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable, together with the outside-touchable flag, lets a
        // touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.main_menu_animstyle);
    }

    /**
     * options2Items 按第一列的位置排列；不联动时第二列一直是 options2Items 的第一组。
     */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        setValues(options1, options1Items, 0);
        // Both columns start at position 0, so group 0 is also the right group when linkage is on.
        setValues(options2, options2Items.get(0), 0);
    }

    public void setLabels(String label1, String label2) {
        this.label1.setText(label1);
        this.label2.setText(label2);
    }

    public void setSelectOptions(int option1, int option2) {
        options1.setValue(option1);
        // NumberPicker.setValue does not fire the value-change listener, so the second column is
        // reloaded here from the group that matches option1 when linked.
        setValues(options2, options2Items.get(linkage ? option1 : 0), option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private static void setValues(NumberPicker picker, ArrayList<String> values, int value) {
        // 先清掉旧的显示值，否则新范围比旧的显示值多时会抛异常
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // A list of n values gives the range 0 to n - 1, so picker values are list positions.
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(value);
    }
}
