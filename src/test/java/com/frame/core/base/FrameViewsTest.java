/*
 * Drives frame dialogs and views on a FragmentActivity: the year, year-month and year-month-day
 * wheel dialogs, ListPopupWindow, the load-more footer, the semicircle spin indicator and a small
 * AbsBaseGridFragment subclass. Picker tests press the latest dialog's confirm button and compare
 * what the callbacks added to got with today's date taken in GMT+8. The other tests call each view
 * directly and check its text, visibility, drawing or callbacks.
 */
package com.frame.core.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.*;
import android.os.*;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.frame.core.base.components.Dialog.*;
import com.frame.core.base.components.popupwindow.ListPopupWindow;
import com.frame.core.base.components.popupwindow.TypeItem;
import com.frame.core.base.components.recycler.recycleview.XwwyLoadingMoreFooter;
import com.frame.core.base.components.recycler.recycleview.progressindicator.indicator.SemiCircleSpinIndicator;
import com.frame.core.base.views.gridview.AbsBaseGridFragment;
import com.frame.core.base.views.listview.AbsAdapterItem;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class FrameViewsTest {
    private FragmentActivity activity;
    private final List<String> got = new ArrayList<>();
    private final Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
    /**
     * month is made 1-based by adding 1 to Calendar.MONTH, matching the values the dialogs report.
     */
    private final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Clicks confirm, then idles the main looper so the dismissal has run before checking that the
     * dialog closed.
     */
    private void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.include_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void yearPickerOffersUpToThisYear() {
        // setShowBottonDialogN shows the dialog; its callback receives the chosen year as a
        // string.
        new ShowWheelYDailog(activity).setShowBottonDialogN(got::add);
        // The year wheel ends at this year, so no later year can be chosen.
        assertEquals(year, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.year)).getMaxValue());
        confirmLatestDialog();
        assertEquals(Arrays.asList(String.valueOf(year)), got);
    }

    @Test
    public void yearMonthPickerGivesTheMonthAndItsDate() {
        new ShowWheelYMDialog(activity).setShowBottonDialog(new ShowWheelYMDialog.CallBack() {
            // Receives the month as yyyy-MM, the same month in the 年/月 form, and DateInfo whose
            // getMecd is the first day of the month in milliseconds in the default zone.
            public void regestTime(String ym, String all, ShowWheelYMDialog.DateInfo info) {
                got.add(ym + " " + all + " " + info.getMecd());
            }
            public void onDismiss(DialogInterface dialog) { got.add("dismiss"); }
        });
        confirmLatestDialog();
        long first = new GregorianCalendar(year, month - 1, 1).getTimeInMillis();
        // The dismiss callback comes after the selection callback.
        assertEquals(Arrays.asList(String.format("%d-%02d %d年%02d月 %d", year, month, year, month, first), "dismiss"), got);
    }

    @Test
    public void dayPickersStartTodayAndGiveItsParts() {
        ShowWheelYMDDialog picker = new ShowWheelYMDDialog(activity);
        picker.setShowBottonDialog(got::add);
        // The second listener gets the DateInfo parts without zero padding, while the first
        // callback gets a padded yyyy-MM-dd string.
        picker.setDateCallBackListener((ymd, msg, info) ->
                got.add(info.getYear() + "/" + info.getMonth() + "/" + info.getDay()));
        NumberPicker years = ShadowDialog.getLatestDialog().findViewById(R.id.nyr_year);
        // The year wheel starts at this year and reaches past it.
        assertTrue(years.getMinValue() == year && years.getMaxValue() > year);
        confirmLatestDialog();
        assertEquals(Arrays.asList(String.format("%d-%02d-%02d", year, month, day), year + "/" + month + "/" + day), got);
        // getDay returns a month's length; February of 2000, a leap year, has 29.
        assertEquals(29, ShowWheelYMDDialog.getDay(2000, 2));

        got.clear();
        // The NoLimit variant also opens on today.
        new ShowWheelYMDDialogNoLimit(activity).setShowBottonDialog(got::add);
        confirmLatestDialog();
        assertEquals(Arrays.asList(String.format("%d-%02d-%02d", year, month, day)), got);
    }

    private static void scroll(NumberPicker picker, int value) {  // as a user's scroll ends: the value, then its listener
        // setValueInternal with true both sets the value and fires the change listener, which
        // public NumberPicker methods do not combine.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal", ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void dayPickerRangesFollowTheMonthAndYearThatStay() {
        new ShowWheelYMDDialog(activity).setShowBottonDialog(got::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker years = dialog.findViewById(R.id.nyr_year), months = dialog.findViewById(R.id.nyr_month), days = dialog.findViewById(R.id.nyr_day);
        scroll(months, month > 2 ? 2 : 1);  // an earlier month of another length snaps back to this one
        // After the snap, the day wheel's maximum is the length of this month as getDay gives it.
        assertEquals(ShowWheelYMDDialog.getDay(year, month), days.getMaxValue());
        // leap is the next multiple of 4 above year: a year with remainder 1 adds 3, and a
        // multiple of 4 adds a full 4.
        int leap = year + 4 - year % 4;
        // February 29 of a leap year, then the following year, where February has only 28 days.
        scroll(years, leap); scroll(months, 2); scroll(days, 29); scroll(years, leap + 1);
        // The day is clamped to 28 rather than kept at 29.
        assertEquals(28, days.getValue());
        scroll(months, 1); scroll(years, year);  // January of this year is past, so today's month comes back
        confirmLatestDialog();
        // Back in this month, the day stays at 28 unless today is later, in which case it becomes
        // today.
        assertEquals(Arrays.asList(String.format("%d-%02d-%02d", year, month, Math.max(28, day))), got);
    }

    @Test
    public void listPopupReportsTheClickedType() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        ListPopupWindow popup = new ListPopupWindow(activity, 3);
        popup.addType("全部");
        popup.addType("收入", 1);
        popup.addType("支出", 0, 2);
        popup.setOnPopupMenuClickListener(new ListPopupWindow.ISpinnerWindowClickListener() {
            public void onSpinnerItemClicked(View view, long index, TypeItem item) { got.add(item.type + item.typeId); }
            public void onChangeListener(boolean showing) { got.add("showing " + showing); }
        });
        // foldPopupWindow shows the popup at the anchor and reports showing true first.
        popup.foldPopupWindow(anchor);

        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = window.getContentView().findViewById(R.id.type_listview);
        // Row 2 is built straight from the adapter so its text and click can be checked without
        // layout.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("支出", ((TextView) row).getText().toString());
        // The click closes the popup, records 2 as the last selection and reports the clicked item
        // with typeId 2.
        list.performItemClick(row, 2, 2);
        assertFalse(popup.isShowing());
        assertEquals(2, popup.getLastSelected());
        assertEquals("showing true", got.get(0));
        assertEquals("支出2", got.get(got.size() - 1));
    }

    @Test
    public void loadMoreFooterFollowsItsState() {
        XwwyLoadingMoreFooter footer = new XwwyLoadingMoreFooter(activity);
        TextView text = footer.findViewById(R.id.listview_foot_more);
        // The no-more state hides gif_view; the complete state below hides the whole footer.
        footer.setState(XwwyLoadingMoreFooter.STATE_NOMORE);
        assertEquals("没有更多了", text.getText().toString());
        assertEquals(View.GONE, footer.findViewById(R.id.gif_view).getVisibility());
        footer.setState(XwwyLoadingMoreFooter.STATE_LOADING);
        assertEquals("正在加载...", text.getText().toString());
        footer.setState(XwwyLoadingMoreFooter.STATE_COMPLETE);
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void spinnerDrawsAnArcAndTurnsItsTarget() {
        View target = new View(activity);
        // Laying out the target gives it 40 by 40 bounds before the indicator uses it.
        target.layout(0, 0, 40, 40);
        SemiCircleSpinIndicator indicator = new SemiCircleSpinIndicator();
        indicator.setTarget(target);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        indicator.draw(canvas, new Paint());
        // The first arc drawn sweeps 120 degrees.
        assertEquals(120f, shadowOf(canvas).getDrawnArc(0).sweepAngle, 0f);

        // createAnimation returns the rotation already started on the target set above.
        ObjectAnimator rotate = (ObjectAnimator) indicator.createAnimation().get(0);
        assertTrue(rotate.isStarted() && rotate.getTarget() == target);
    }

    /**
     * A grid whose cells bind each string into a frame_item_popup TextView; grid exposes the
     * protected getGridView to the test.
     */
    public static class NameGrid extends AbsBaseGridFragment {
        protected AbsAdapterItem getAbsAdapterItem() {
            return new AbsAdapterItem<String>() {
                private TextView cell;
                public int getItemLayout() { return R.layout.frame_item_popup; }
                public void init(View view) { cell = (TextView) view; }
                public void bindData(String item) { cell.setText(item); }
            };
        }
        protected void init(Bundle savedInstanceState) { }
        GridView grid() { return getGridView(); }
    }

    @Test
    public void gridFragmentShowsCellsThenTheEmptyHint() {
        NameGrid grid = new NameGrid();
        // Added to the content view with commitNow so the fragment's views exist before setData.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        grid.setData(new ArrayList<>(Arrays.asList("张三", "李四")));
        // Non-empty data puts the fragment in status 3.
        assertEquals(3, grid.getFragmentStatus());
        View cell = grid.grid().getAdapter().getView(1, null, grid.grid());
        assertEquals("李四", ((TextView) cell).getText().toString());

        // An empty list moves it to status 2 and hides the grid.
        grid.setData(new ArrayList<>());
        assertEquals(2, grid.getFragmentStatus());
        assertEquals(View.GONE, grid.grid().getVisibility());
    }
}
