/*
 * Shared request builder and poster for the member screens. params starts a form with the operate
 * code and the account, account_id and corp preferences, then passes it through
 * LRequestParams.loadMoreParams. Callers add their own fields and hand the form to post, which
 * calls back only for a successful reply.
 */
package com.callator.cwzx.activity.other.manager;

import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 公司成员的接口，都发往 usersvlt!doAction.action，以 operate 区分：
 * 501 成员列表；502 设置上传票据/查看报表权限（userid，upload 或 lookreport 为 Y/N）；
 * 503 设为管理员（userid）；504 删除成员（userid）；505 添加成员（username、mobile、upload、lookreport）；
 * 506 申请加入的记录；507 通过申请（id、upload、lookreport）。
 * 列表的 resmsg 是 JSON 数组。
 */
class MemberHttp {
    static final String URL = "http://203.0.113.10:8092/photo/app/usersvlt!doAction.action";

    /**
     * Callback for a successful reply. The BaseInfo message holds either text to show or, for the
     * list calls, the JSON array.
     */
    interface OnOk {
        void ok(BaseInfo info);
    }

    static RequestParams params(String operate) {
        RequestParams params = new RequestParams();
        params.put("operate", operate);
        // These reads default to null, unlike the empty-string defaults used by the screens.
        params.put("account", SPFUitl.getStringData("account", null));
        params.put("account_id", SPFUitl.getStringData("account_id", null));
        params.put("corp", SPFUitl.getStringData("corp", null));
        return LRequestParams.loadMoreParams(params);
    }

    /**
     * 成功（rescode 0）时交给 onOk，否则提示 resmsg；token 失效时 parseResult 已回登录页
     */
    static void post(final SuperActivity activity, RequestParams params, final OnOk onOk) {
        LAsyncHttpHelper.getInstance().post(activity, URL, params, new LAsyncHttpResponse(activity, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                BaseInfo info = activity.parseResult(responseBody);
                // A reply with any other code and a null message gives the user no feedback at
                // all.
                if (ResultCode.OKCODE.equals(info.getCode())) {
                    onOk.ok(info);
                } else if (info.getMessage() != null) {
                    MyLog.showToast(activity, info.getMessage());
                }
            }
        });
    }
}
