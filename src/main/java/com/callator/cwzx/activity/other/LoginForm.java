/*
 * Holds the helpers shared by the login, registration, password and company screens. params builds
 * a request from alternating names and values, post sends it, and Response hands the parsed
 * BaseInfo to a Result callback. The checks show a toast and return false at the first problem.
 * sendCode chains phoneOk, a post and CodeTimer, rows turns JSON arrays into string maps, and
 * saveSession and cpvos write and read the pending companies in preferences.
 */
package com.callator.cwzx.activity.other;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.CheckUtils;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SaveCorpAllData;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 登录、注册、密码和公司页面共用：表单检查、请求、短信验证码（60 秒倒计时）
 */
public class LoginForm {
    /** 短信验证码用途 */
    public static final String CODE_LOGIN = "1", CODE_REGISTER = "2", CODE_PASSWORD = "3";

    /** 请求返回后的处理 */
    public interface Result {
        void done(BaseInfo baseInfo);
    }

    /** 请求参数：operate 以及成对的参数名、值 */
    public static RequestParams params(String operate, String... pairs) {
        RequestParams params = new RequestParams();
        params.put("operate", operate);
        // pairs must have an even length, with a name at each even index and its value after it;
        // an odd count makes pairs[i + 1] run past the end.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** 发送请求（显示加载框），返回内容经 parseResult 解析后交给 result */
    public static void post(SuperActivity activity, String url, RequestParams params, Result result) {
        post(activity, url, params, true, result);
    }

    /**
     * Passing showDialog false lets a background refresh, such as OrgMainActivity.onResume, run
     * without a loading dialog.
     */
    public static void post(SuperActivity activity, String url, RequestParams params, boolean showDialog, Result result) {
        LAsyncHttpHelper.getInstance().post(activity, url, params, new Response(activity, showDialog, result));
    }

    public static boolean phoneOk(SuperActivity activity, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            activity.toastShow("请输入手机号");
            return false;
        }
        if (!CheckUtils.isPhone(mobile)) {
            activity.toastShow("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** 密码检查；again 为再次输入的密码 */
    static boolean passwordOk(SuperActivity activity, String password, String again) {
        if (TextUtils.isEmpty(password)) {
            activity.toastShow("请输入密码");
            return false;
        }
        // The format check comes before the match check, so a malformed first entry is reported
        // even when the two entries differ.
        if (!CheckUtils.isPass(password)) {
            activity.toastShow("密码为6-16位字母、数字或符号");
            return false;
        }
        // Login passes the same string twice, so for login this check always passes.
        if (!password.equals(again)) {
            activity.toastShow("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    public static boolean codeOk(SuperActivity activity, String code) {
        // Only emptiness is checked here; the server decides whether the code is correct.
        if (TextUtils.isEmpty(code)) {
            activity.toastShow("请输入验证码");
            return false;
        }
        return true;
    }

    /** 向手机发送验证码，发送成功后 button 倒计时 60 秒，期间不可再点，text 显示剩余秒数 */
    public static void sendCode(SuperActivity activity, String mobile, String type, View button, TextView text) {
        if (!phoneOk(activity, mobile)) {
            return;
        }
        // The phone number is checked locally first, so no request is sent for a bad number.
        post(activity, URLHttp.LoginWithAccountURL,
                LRequestParams.loadSysParams(params("204", "ucode", mobile, "stype", type)), baseInfo -> {
                    activity.toastShow(baseInfo.getMessage());
                    // The message is shown either way, but the countdown starts only on the OK
                    // code, so a failed send leaves the button usable.
                    if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                        new CodeTimer(button, text).start();
                    }
                });
    }

    /** JSON 数组（文本）转为列表 */
    public static ArrayList<HashMap<String, String>> rows(String json) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // optString turns every value into text: numbers become their digits, and
                    // nested objects or arrays become their JSON text.
                    row.put(key, object.optString(key));
                }
                list.add(row);
            }
        } catch (JSONException e) {
            // A parse error stops at the bad element and returns the rows read so far, which is an
            // empty list when the text is not an array.
            MyLog.printCatch("LoginForm rows");
        }
        return list;
    }

    /** 保存登录、注册得到的会话和它的待激活公司 cpvos（没有时为空），返回 cpvos */
    static JSONArray saveSession(Context context, JSONObject session) {
        SaveCorpAllData.saveData(session);
        // optJSONArray gives null when cpvos is missing or is not an array, and the stored form
        // then becomes an empty array.
        JSONArray cpvos = session.optJSONArray("cpvos");
        // commit writes synchronously, so a cpvos call on the next screen already sees the new
        // value.
        context.getSharedPreferences("dzfconfig_fix", Context.MODE_PRIVATE).edit()
                .putString("cpvos", cpvos == null ? "[]" : cpvos.toString()).commit();
        return cpvos;
    }

    /** 待激活的公司（会计创建）：登录、注册时保存，激活后由 ActiveSelectAdapter 更新 */
    static ArrayList<HashMap<String, String>> cpvos(Context context) {
        return rows(context.getSharedPreferences("dzfconfig_fix", Context.MODE_PRIVATE).getString("cpvos", "[]"));
    }

    private static class Response extends LAsyncHttpResponse {
        private final SuperActivity activity;
        private final Result result;

        Response(SuperActivity activity, boolean showDialog, Result result) {
            super(activity, showDialog);
            this.activity = activity;
            this.result = result;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            // parseResult on the activity turns the raw body into BaseInfo before the callback
            // sees it.
            result.done(activity.parseResult(responseBody));
        }
    }

    private static class CodeTimer extends CountDownTimer {
        private final View button;
        private final TextView text;

        CodeTimer(View button, TextView text) {
            // Sixty seconds in one-second ticks.
            super(60 * 1000, 1000);
            this.button = button;
            this.text = text;
            // The button is disabled as soon as the timer is built; only onFinish enables it
            // again.
            button.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining milliseconds up to whole seconds: 60000 shows 60 and 1200 shows
            // 2, so the label never reads 0 before onFinish.
            text.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            text.setText("重新获取");
            button.setEnabled(true);
        }
    }
}
