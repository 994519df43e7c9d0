/*
 * Checks the app's core rules under Robolectric: phone and password validation, report and upload
 * rights read from stored login data, how a login reply replaces the stored session, the login
 * request parameters, and how SuperActivity.parseResult reads a reply envelope. The tests call the
 * real utility classes and read results back through SPFUitl, the toast shadow or the returned
 * objects.
 */
package com.callator.cwzx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LRequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void phoneAndPasswordChecks() {
        // Both the mobile form and the area-code form are accepted, while a number starting with
        // 12 or one with only ten digits is rejected.
        assertTrue(CheckUtils.isPhone("13812345678"));
        assertTrue(CheckUtils.isPhone("010-12345678"));
        assertFalse(CheckUtils.isPhone("12812345678"));
        assertFalse(CheckUtils.isPhone("1381234567"));
        // Six ASCII letters and digits pass and five fail; six CJK characters fail even at an
        // allowed length.
        assertTrue(CheckUtils.isPass("abc123"));
        assertFalse(CheckUtils.isPass("abc12"));
        assertFalse(CheckUtils.isPass("密码密码密码"));
    }

    @Test
    public void reportAndUploadRightsFollowTheStoredGrades() throws Exception {
        // Rights come only from what saveData stored: with isys 1 and both baccount and bdata N,
        // the report check fails.
        SaveCorpAllData.saveData(new JSONObject("{\"isys\":\"1\",\"usergrade\":\"0\",\"baccount\":\"N\",\"bdata\":\"N\"}"));
        assertFalse(CheckUtils.isHashPower());
        // The no-argument isHashPower also shows a toast when it refuses.
        assertEquals("您无查看报表的权限,请联系管理员开通", ShadowToast.getTextOfLatestToast());
        assertFalse(CheckUtils.isUpLoadPower());

        SaveCorpAllData.saveData(new JSONObject("{\"isys\":\"1\",\"usergrade\":\"0\",\"baccount\":\"Y\",\"bdata\":\"Y\"}"));
        assertTrue(CheckUtils.isHashPower(false));
        assertTrue(CheckUtils.isUpLoadPower());

        // With isys 0 the report right holds even though no grade or flags were stored.
        SaveCorpAllData.saveData(new JSONObject("{\"isys\":\"0\"}"));
        assertTrue(CheckUtils.isHashPower(false));
    }

    @Test
    public void loginReplyReplacesTheStoredSession() throws Exception {
        SPFUitl.saveStringData("stale", "x");
        SaveCorpAllData.saveData(new JSONObject("{\"account\":\"13812345678\",\"token\":\"t1\",\"photopath\":\"p/1.png\","
                + "\"province\":\"北京市\",\"city\":\"市辖区\",\"area\":\"朝阳区\",\"unrcount\":null}"));
        // saveData clears every earlier key, so the unrelated "stale" entry is gone.
        assertNull(SPFUitl.getStringData("stale", null));
        assertEquals("13812345678", SPFUitl.getStringData("account", null));
        assertEquals("t1", SPFUitl.getStringData("token", null));
        // photopath is stored under the key photourl.
        assertEquals("p/1.png", SPFUitl.getStringData("photourl", null));
        // The address joins province and area and leaves out the city.
        assertEquals("北京市朝阳区", SPFUitl.getStringData("address", null));
        // A null unrcount in the reply is stored as "0".
        assertEquals("0", SPFUitl.getStringData("unrcount", null));
    }

    @Test
    public void loginParamsCarryTheEncodedPassword() {
        // The toString form of the params is searched for key=value pairs, so the order of pairs
        // does not matter.
        String params = LRequestParams.getLoginAccountParams("13812345678", "abc123").toString();
        assertTrue(params, params.contains("ucode=13812345678"));
        assertTrue(params, params.contains("operate=203"));
        // The password is not sent as typed; operate, systype and versionno are fixed values added
        // by getLoginAccountParams.
        assertTrue(params, params.contains("p=YWJjMTIz"));
        assertTrue(params, params.contains("systype=0"));
        assertTrue(params, params.contains("versionno=322"));
    }

    @Test
    public void parseResultReadsTheEnvelope() {
        // parseResult is an instance method, so a created SuperActivity is needed.
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).create().get();
        BaseInfo ok = activity.parseResult("{\"rescode\":\"0\",\"resmsg\":\"好\"}".getBytes());
        assertEquals("0", ok.getCode());
        assertEquals("好", ok.getMessage());
        // A body that is not JSON yields code 999 instead of throwing.
        assertEquals("999", activity.parseResult("<html>".getBytes()).getCode());
    }
}
