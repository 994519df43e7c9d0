/*
 * Builds request parameter sets. The login builders fill in request-specific fields and an operate
 * code, then loadSysParams appends the system type, version number and device id. loadMoreParams
 * adds those same three plus the stored token.
 */
package com.callator.cwzx.http;

import com.loopj.android.http.RequestParams;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.RSAUtils;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;

import java.util.Map;

/**
 * desc:全局的请求参数加载
 *
 */
public class LRequestParams {
	public static RequestParams loadSysParams(RequestParams params) {
		params.put("systype", "0");
		params.put("versionno", "322");
		params.put("devicmsg", Tools.getDeviceOnlyId());
		MyLog.print("parmas ", params.toString());
		return params;

	}

	public static RequestParams loadMoreParams(RequestParams params) {
		params.put("systype", "0");
		params.put("versionno", "322");
		params.put("devicmsg", Tools.getDeviceOnlyId());
		// The params are logged before the token is added, so the token does not appear in this
		// log line. A missing stored token is sent as an empty string.
		MyLog.print("parmas ", params.toString());
		params.put("token", SPFUitl.getSharedPreferences().getString("token", ""));
		return params;

	}

	public static RequestParams getLoginAccountParams(String account,String password){
		RequestParams params = new RequestParams();
		params.put("ucode",account);
		params.put("operate", "203");
		String psw = RSAUtils.encrypt(password);
		params.put("p",psw);
		return loadSysParams(params);
	}

	public static RequestParams getMoreCorploginParams(Map<String,String> map){
		RequestParams params = new RequestParams();
		params.put("corp",map.get("corp"));
		params.put("tcorp",map.get("tcorp"));
		params.put("cname",map.get("cname"));
		params.put("ucode",map.get("account"));
		params.put("account_id",map.get("account_id"));
		params.put("account",map.get("account"));
		params.put("uname",map.get("user_name"));
		params.put("operate", "202");
		return loadSysParams(params);
	}

}
