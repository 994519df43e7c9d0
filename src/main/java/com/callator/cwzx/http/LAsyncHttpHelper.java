/*
 * Sends GET and POST requests through one shared asynchronous client, which is set up once at
 * class load with a ten-second timeout and, when a server is configured, a proxy. Callers take the
 * single instance from getInstance and call get or post. Every overload funnels into httpRequest,
 * which checks connectivity first and then either reports a failure straight to the handler or
 * passes the request to the client.
 */
package com.callator.cwzx.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.Tools;

public class LAsyncHttpHelper {

	private static LAsyncHttpHelper instance;
	public static enum EHttpMethod {
		GET, POST
	};
	private static AsyncHttpClient client = new AsyncHttpClient();
	static {
		client.setTimeout(10 * 1000); // 超时设置(10秒)
		// The proxy host and port come from DZFConfig only when its SERVER value is non-null;
		// otherwise requests go direct.
		if (DZFConfig.SERVER != null) {
			client.setProxy(DZFConfig.serverHost(), DZFConfig.serverPort());
		}
	}

	private LAsyncHttpHelper() {

	}

	public void get(Context context, String url, LAsyncHttpResponse handler) {
		httpRequest(context, url, null, handler, EHttpMethod.GET);
	}
	public void get(Context context, String url, RequestParams params,LAsyncHttpResponse handler) {
		httpRequest(context, url, params, handler, EHttpMethod.GET);
	}
	public void post(Context context, String url, LAsyncHttpResponse handler) {
		httpRequest(context, url, null, handler, EHttpMethod.POST);
	}

	public void post(Context context, String url, RequestParams params,
			LAsyncHttpResponse handler) {
		MyLog.print("url", url);
		httpRequest(context, url, params, handler, EHttpMethod.POST);
	}

	public void post(Context context, String url, RequestParams params,
					 AsyncHttpResponseHandler respHandler) {
		MyLog.print("url", url);
		httpRequest(context, url, params, respHandler, EHttpMethod.POST);

	}


	/**
	 * The first null check skips locking on later calls; the second, inside the lock, stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static LAsyncHttpHelper getInstance() {
		if (instance != null) {
			return instance;
		} else {
			synchronized (LAsyncHttpHelper.class) {
				if (null == instance) {
					instance = new LAsyncHttpHelper();
				}
				return instance;
			}
		}
	}

	/**
	 * 实现发送HTTP请求
	 */
	private void httpRequest(final Context context, final String url, final RequestParams params,
							 final AsyncHttpResponseHandler respHandler, final EHttpMethod method) {
		// With no connection the request never reaches the client, and the handler instead gets a
		// failure carrying status 40 and the message bytes.
		if (!Tools.isNetWorkConnected(context)) {
			respHandler.sendFailureMessage(40, null, "暂无网络".getBytes(), null);
		} else {
			switch (method) {
				case GET:
					client.get(context, url, params, respHandler);
					break;
				case POST:
					client.post(context, url, params, respHandler);
					break;
			}
		}
	}
	/**
	 * Mirrors the overload above for handlers typed LAsyncHttpResponse; the get and post overloads
	 * taking that type resolve here.
	 */
	private void httpRequest(final Context context, final String url, final RequestParams params,
			 final LAsyncHttpResponse respHandler, final EHttpMethod method) {
		if (!Tools.isNetWorkConnected(context)) {
			respHandler.sendFailureMessage(40, null, "暂无网络".getBytes(), null);
		} else {
			switch (method) {
				case GET:
					client.get(context, url, params, respHandler);
					break;
				case POST:
					client.post(context, url, params, respHandler);
					break;
			}
		}
	}
}
