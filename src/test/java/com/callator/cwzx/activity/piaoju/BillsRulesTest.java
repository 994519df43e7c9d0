/*
 * Robolectric tests for the pickers and dialogs used on the bill screens: the two-wheel summary
 * picker, FpZyDialog passing the picked name through a Handler, ConfirmDialog, and the year-month
 * and year-month-day date dialogs. Each dialog is shown over a plain Activity held in a field.
 * Wheels are turned with scroll(), so that value-change listeners run as they do when a user turns
 * a wheel.
 */
package com.callator.cwzx.activity.piaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.upload.ShowOption;
import com.callator.cwzx.dao.ModelDao;
import com.callator.cwzx.util.dialog.ConfirmDialog;
import com.callator.cwzx.util.dialog.FpZyDialog;
import com.callator.cwzx.util.dialog.ShowWheelYMDDialog;
import com.callator.cwzx.util.dialog.ShowWheelYMDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BillsRulesTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own plain activity
     * to host dialogs and popups.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Turns the wheel as a user does: NumberPicker.setValue does not tell the listener. */
    static void scroll(NumberPicker picker, int value) {
        try {
            // setValueInternal is a private framework method reached by reflection; if it cannot
            // be found or called, the test fails with an AssertionError that wraps the cause.
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void summaryPickerLinksTheSecondWheelAndOffersCommonSummaries() {
        TextView tv = new TextView(activity);
        ShowOption.showZY(activity, tv, new ArrayList<>(Arrays.asList("房租", "水电")));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker first = (NumberPicker) window.getContentView().findViewById(R.id.options1);
        NumberPicker second = (NumberPicker) window.getContentView().findViewById(R.id.options2);
        // With two summaries passed in, the first wheel has five entries (max 4) and the second
        // starts with three (max 2).
        assertEquals(4, first.getMaxValue());
        assertEquals(2, second.getMaxValue());
        // Turning the first wheel to its last entry re-fills the second wheel with the two
        // summaries passed in (max 1). Picking entry 1 and confirming writes 常用摘要-水电 and closes
        // the popup.
        scroll(first, 4);
        assertEquals(1, second.getMaxValue());
        scroll(second, 1);
        window.getContentView().findViewById(R.id.include_dialog_confirm).performClick();
        assertFalse(window.isShowing());
        assertEquals("常用摘要-水电", tv.getText().toString());
    }

    @Test
    public void fpZyDialogSendsThePickedNameAndUndimsOnDismiss() {
        Object[] picked = new Object[1];
        // The callback stores msg.obj in picked[0] and reports the message handled whenever the
        // object is not null.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> (picked[0] = msg.obj) != null);
        FpZyDialog dialog = new FpZyDialog(activity, Arrays.asList(new ModelDao("办公费", R.drawable.default_error),
                new ModelDao("差旅费", R.drawable.default_error)), handler);
        dialog.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        GridView grid = (GridView) dialog.getContentView().findViewById(R.id.fp_gridview);
        // Clicks grid item 1 with the view its adapter builds; idling the main looper then
        // delivers the message the dialog posted, so picked[0] holds that item's name.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("差旅费", picked[0]);
        // After the pick, the activity window's alpha is back at 1, within 0.01.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.01f);
    }

    @Test
    public void confirmDialogConfirmsOnlyWithAListener() {
        int[] confirmed = new int[1];
        ConfirmDialog confirm = new ConfirmDialog(activity, "确定删除吗？").show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Without a listener, confirm leaves the dialog showing; once a listener is set, the same
        // button calls it exactly once and closes the dialog.
        shown.findViewById(R.id.uploadfile_confirm).performClick();
        assertTrue(shown.isShowing());
        confirm.setOnConfirmListener(() -> confirmed[0]++);
        shown.findViewById(R.id.uploadfile_confirm).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void datePickersReachThisYearAndKeepFebruaryShortInCommonYears() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        new ShowWheelYMDialog(activity);
        NumberPicker ymYear = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.year);
        // The year wheel's top value is the current calendar year.
        assertEquals(year, ymYear.getMaxValue());

        new ShowWheelYMDDialog(activity);
        Dialog ymd = ShadowDialog.getLatestDialog();
        NumberPicker y = (NumberPicker) ymd.findViewById(R.id.nyr_year);
        NumberPicker m = (NumberPicker) ymd.findViewById(R.id.nyr_month);
        NumberPicker d = (NumberPicker) ymd.findViewById(R.id.nyr_day);
        String[] picked = new String[1];
        // callBack is a static field on the dialog class, set here before any wheel moves or
        // confirm is pressed.
        ShowWheelYMDDialog.callBack = date -> picked[0] = date;
        // Picks 29 February in a leap year; the day uses plain setValue because only the year and
        // month changes matter here. Turning the year to a common year then cuts the day to 28,
        // and the date string passed to the callback shows it.
        scroll(y, 2020);
        scroll(m, 2);
        d.setValue(29);
        scroll(y, 2019);
        ymd.findViewById(R.id.include_dialog_confirm).performClick();
        assertEquals("2019-02-28", picked[0]);
    }
}
