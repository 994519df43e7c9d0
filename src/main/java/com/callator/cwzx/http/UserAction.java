package com.callator.cwzx.http;

import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.util.SaveCorpAllData;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 修改公司和个人信息：发往 usersvlt!doAction.action（operate 见替身服务器 CompanyApi），带 token。
 * 成功时返回公司与用户的全部信息，按 SaveCorpAllData.saveCorpData 保存后执行 done；提示服务器的消息。
 */
public class UserAction {
    public static final String URL = "http://203.0.113.10:8092/photo/app/usersvlt!doAction.action";

    public static RequestParams params(String operate, String... pairs) {
        RequestParams params = new RequestParams();
        params.put("operate", operate);
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return LRequestParams.loadMoreParams(params);
    }

    public static void save(final SuperActivity activity, RequestParams params, final Runnable done) {
        LAsyncHttpHelper.getInstance().post(activity, URL, params, new LAsyncHttpResponse(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                BaseInfo baseInfo = activity.parseResult(responseBody);
                activity.toastShow(baseInfo.getMessage());
                if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                    SaveCorpAllData.saveCorpData(baseInfo.getObject());
                    done.run();
                }
            }
        });
    }
}
