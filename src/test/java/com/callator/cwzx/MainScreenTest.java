/*
 * Opens MainActivity with company data saved through SaveCorpAllData, whose grade fields decide
 * what the home grids and the Mine tab allow. The tests then click grid positions and read which
 * activity or intent was started. They cover grid destinations, the report right check and a guide
 * overlay that only the first main screen shows.
 */
package com.callator.cwzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.callator.cwzx.activity.piaoju.upload.UploadPJActivity;
import com.callator.cwzx.activity.report.BossReportActivity;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SaveCorpAllData;
import com.callator.cwzx.view.guideview.Guide;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    /**
     * grades is spliced into the JSON after cname, so it must be comma-separated "key":"value"
     * pairs with no leading or trailing comma.
     */
    private MainActivity main(String grades) throws Exception {
        SaveCorpAllData.saveData(new JSONObject("{\"account\":\"13800000001\",\"cname\":\"北京云帆商贸有限公司\"," + grades + "}"));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Consumes the next started intent and returns its class name. For an implicit intent it
     * returns the action, and it returns null when nothing was started.
     */
    private static String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void homeGridsOpenTheirScreens() throws Exception {
        MainActivity main = main("\"isys\":\"1\",\"usergrade\":\"1\",\"baccount\":\"Y\"");
        GridView top = (GridView) main.findViewById(R.id.indexGridView);
        GridView bottom = (GridView) main.findViewById(R.id.bottomGridView);
        // With isys and usergrade "1" and baccount "Y", the grids hold 13 and 10 items; the
        // positions clicked below depend on that order.
        assertEquals(13, top.getCount());
        assertEquals(10, bottom.getCount());

        click(top, 4);
        assertEquals(BossReportActivity.class.getName(), started(main));
        click(bottom, 8);
        assertEquals(UploadPJActivity.class.getName(), started(main));
        click(bottom, 0);
        // Bottom position 0 starts ACTION_VIEW on a URL taken from a string resource instead of
        // opening an app screen.
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals(main.getString(R.string.xiaoweiwuyou_httpurl), partner.getDataString());

        click(top, 9);
        // Top position 9 starts another app's invoice action for a result, passing type "026"
        // inside a nested bundle extra.
        Intent invoice = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.baiwang.invoice.action.fpkj", invoice.getAction());
        assertEquals("026", invoice.getBundleExtra("bundle").getString("fplx"));
    }

    @Test
    public void reportsNeedTheReportRight() throws Exception {
        MainActivity main = main("\"isys\":\"1\",\"usergrade\":\"0\",\"baccount\":\"N\"");
        click((GridView) main.findViewById(R.id.indexGridView), 4);
        // With usergrade "0" the report item starts nothing and only toasts; baccount "N" also
        // hides the approval panel on the Mine tab.
        assertNull(started(main));
        assertEquals("您无查看报表的权限,请联系管理员开通", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.pj_approve_panel).getVisibility());
    }

    @Test
    public void mineTabAndTheOneTimeGuide() throws Exception {
        MainActivity main = main("\"usergrade\":\"1\"");
        assertEquals(main, MainActivity.main);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        Guide guide = (Guide) decor.getChildAt(decor.getChildCount() - 1);
        // One click does not remove the overlay: the decor's last child is still a Guide.
        guide.performClick();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof Guide);

        main.findViewById(R.id.tab_mine).performClick();
        // Idling the main looper runs work posted by the tab switch before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.pj_approve_panel).isShown());

        // A second MainActivity built in the same test adds no guide, so whether the guide was
        // shown outlives the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup againDecor = (ViewGroup) again.getWindow().getDecorView();
        assertTrue(!(againDecor.getChildAt(againDecor.getChildCount() - 1) instanceof Guide));
    }
}
