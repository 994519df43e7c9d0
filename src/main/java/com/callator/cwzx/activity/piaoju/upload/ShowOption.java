/*
 * Opens a two-column wheel picker at the bottom of the window and writes the chosen pair into a
 * TextView as "first-second". showJSFS offers three fixed first-level choices, each with the same
 * two sub-choices; showZY offers four fixed categories plus an optional fifth built from
 * caller-supplied summary items. Both methods rebuild the two shared static lists, hand them to a
 * new OptionsPopupWindow, and register a listener that reads those static lists when the user
 * confirms.
 */
package com.callator.cwzx.activity.piaoju.upload;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.callator.cwzx.view.wheel.OptionsPopupWindow;

import java.util.ArrayList;

/**
 * 显示选择项
 */
public class ShowOption {
    /**
     * First-column labels; index i here must match index i of options2Items, because the listener
     * uses one index for both lists.
     */
    private static ArrayList<String> options1Items;
    /**
     * Second-column lists, one per first-column label; they are replaced on every show call, so a
     * listener still waiting for a choice sees the lists from the latest call.
     */
    private static ArrayList<ArrayList<String>> options2Items;

    public static void showJSFS(Activity activity, final TextView tv) {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        OptionsPopupWindow pwOptions = new OptionsPopupWindow(activity);

        options1Items.add("现金");
        options1Items.add("银行");
        options1Items.add("其他");

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("收款");
        options2Items_01.add("付款");

        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("收款");
        options2Items_02.add("付款");

        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("收款");
        options2Items_03.add("付款");

        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);

        // 设置二级联动效果
        pwOptions.setPicker(options1Items, options2Items, true);

        pwOptions.setLabels("", "");
        pwOptions.setSelectOptions(0, 0);
        // 监听确定选择按钮
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Example: picking first index 1 and second index 1 sets the text to 银行-付款; the
                // third index is unused with only two columns.
                tv.setText(options1Items.get(options1)
                            + "-" + options2Items.get(options1).get(
                                option2));

            }
        });

        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 显示摘要
     */
    public static void showZY(Activity activity, final TextView tv, final ArrayList summaryItems) {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        OptionsPopupWindow pwOptions = new OptionsPopupWindow(activity);

        options1Items.add("收入");
        options1Items.add("购货");
        options1Items.add("费用");
        options1Items.add("内部单据");
        // The 常用摘要 label is added only when summaryItems is non-empty, under the same test as its
        // sublist further down, which keeps both lists at four or at five entries.
        if (summaryItems != null && summaryItems.size() > 0) {
            options1Items.add("常用摘要");
        }

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("商品收入");
        options2Items_01.add("服务收入");
        options2Items_01.add("其他收入");

        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("商品");
        options2Items_02.add("材料");
        options2Items_02.add("固定资产");
        options2Items_02.add("其他商品");

        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("工资及福利");
        options2Items_03.add("办公费");
        options2Items_03.add("差旅费");
        options2Items_03.add("招待费");
        options2Items_03.add("银行费用");
        options2Items_03.add("其他费用");

        ArrayList<String> options2Items_04 = new ArrayList<>();
        options2Items_04.add("领料单");
        options2Items_04.add("其他单据");

        // Refers to the caller's list itself; no copy is made here.
        ArrayList<String> options2Items_05 = summaryItems;

        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        options2Items.add(options2Items_04);
        if (summaryItems != null && summaryItems.size() > 0) {
            options2Items.add(options2Items_05);
        }

        // 设置二级联动效果
        pwOptions.setPicker(options1Items, options2Items, true);

        pwOptions.setLabels("", "");
        pwOptions.setSelectOptions(0, 0);
        // 监听确定选择按钮
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Example: with summaryItems holding two entries, choosing indexes 4 and 1 writes
                // 常用摘要- followed by the second entry; without summary items the first column only
                // has indexes 0 to 3.
                tv.setText(options1Items.get(options1)
                            + "-" + options2Items.get(options1).get(
                                option2));

            }
        });

        if (pwOptions.isShowing()) {
            pwOptions.dismiss();
        } else {
            pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
        }
    }
}
