/*
 * Builds request parameters for a user action and posts them, reusing LoginForm both to build the
 * parameters and to post. The server's message is shown as a toast on every reply. Only when the
 * code equals ResultCode.OKCODE is the returned object saved and done run, so done never runs on a
 * failed reply.
 */
package com.callator.cwzx.http;

import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.util.SaveCorpAllData;
import com.loopj.android.http.RequestParams;

/**
 * 修改公司和个人信息：发往 URLHttp.UserActionURL（operate 见替身服务器 CompanyApi），带 token。
 * 成功时返回公司与用户的全部信息，按 SaveCorpAllData.saveCorpData 保存后执行 done；提示服务器的消息。
 */
public class UserAction {

    public static RequestParams params(String operate, String... pairs) {
        return LRequestParams.loadMoreParams(LoginForm.params(operate, pairs));
    }

    public static void save(SuperActivity activity, RequestParams params, Runnable done) {
        LoginForm.post(activity, URLHttp.UserActionURL, params, baseInfo -> {
            activity.toastShow(baseInfo.getMessage());
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                SaveCorpAllData.saveCorpData(baseInfo.getObject());
                done.run();
            }
        });
    }
}
