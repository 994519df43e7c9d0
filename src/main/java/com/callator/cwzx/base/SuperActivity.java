/*
 * Root activity with helpers shared by every subclass: parsing a server reply body into a
 * BaseInfo, starting other activities with fixed extra keys, showing toasts, and restarting the
 * app at its launch activity. parseResult and exitTologin work together: when a reply carries the
 * token code, the restart runs instead of the result being filled in.
 */
package com.callator.cwzx.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;

import org.json.JSONObject;

@NBSInstrumented
public class SuperActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a BaseInfo whose code and message come from the reply's rescode and resmsg, with the
     * whole JSONObject attached. On the token rescode the BaseInfo is returned unfilled after
     * exitTologin starts. On any parse error the code is ResultCode.Exception.
     */
    public BaseInfo parseResult(byte[] body) {
        BaseInfo baseInfo = new BaseInfo();
        JSONObject jsonObject = null;
        try {
            // The body bytes are decoded with the default charset.
            jsonObject = NBSJSONObjectInstrumentation.init(new String(body));
            String result = jsonObject.optString("rescode");
            if (ResultCode.TOKENCODE.equals(result)) {
                // token过期
                exitTologin();
            } else {
                baseInfo.setCode(result);
                baseInfo.setMessage(jsonObject.optString("resmsg"));
                baseInfo.setObject(jsonObject);
            }

        } catch (Exception e) {
            baseInfo.setCode(ResultCode.Exception);
        }
        return baseInfo;
    }

    public void back(View view) {
        finish();
    }

    public void toWhere(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void toWhere(Class activityClass, String fw) {
        startActivity(new Intent(this, activityClass).putExtra("fw", fw));
    }

    /**
     * Extras go under the keys "f" (int) and "extra", so the target activity must read those same
     * keys.
     */
    public void toWhere(Class activityClass, int type, String extra) {
        startActivity(new Intent(this, activityClass).putExtra("f", type).putExtra("extra", extra));
    }

    public void toWhereForResult(Class activityClass) {
        // The request code is always 100, so the caller's onActivityResult has to match 100.
        startActivityForResult(new Intent(this, activityClass), 100);
    }

    /**
     * Toast显示内容
     *
     * @param str
     */
    public void toastShow(String str) {
        MyLog.showToast(this, str);
    }

    /**
     * 退出token到登录页
     */
    public void exitTologin() {
        Intent tologin = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());

        // The launch intent from getLaunchIntentForPackage already carries FLAG_ACTIVITY_NEW_TASK,
        // which CLEAR_TASK needs. Together they wipe the current task before the launch activity
        // starts, and the "tologin" extra is set for that activity to read.
        tologin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tologin.putExtra("tologin", "yes");
        startActivity(tologin);
    }

}
