/*
 * Builds GET and POST requests from a URL, a form, raw text or a request object, queues them on
 * one OkHttp client and hands each parsed result to a callback. Each request passes through
 * createRequestBuilder for the shared headers, then createFormBody or a raw body, then an
 * executeCall overload. That overload may show a progress dialog and parses the response on the
 * OkHttp thread. It then dismisses the dialog and chooses onSuccess or onFail on the main thread.
 * Timeouts and cache must be set before the first request, because the client is built once from
 * the builder. The base URL is static and any request with its own domain replaces it for every
 * later request.
 */
package com.frame.core.base.basehttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.frame.core.base.api.AbsBaseAPIRequest;
import com.frame.core.base.api.AbsBaseActivityAPIRequest;
import com.frame.core.base.api.AbsBaseStringAPIRequest;
import com.frame.core.base.api.AbsHttpParams;
import com.frame.core.base.basehttp.callback.BaseHttpCallback;
import com.frame.core.base.basehttp.view.ProgressView;
import com.frame.core.base.log.L;
import com.frame.core.base.utils.NetUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds one OkHttp client, a shared header map and base params, and posts every result back to the
 * main thread. The activity and isShow fields are per-call state kept on the instance, so each
 * request overwrites them; each request's progress dialog is its own.
 */
public class AbsBasicHttpHelper {
	private String TAG=AbsBasicHttpHelper.class.getSimpleName();
	/**
	 * 单例模式
	 */
	private static AbsBasicHttpHelper mInstance;
	/**
	 * Shared by every instance; set by the constructor and replaced by reSetBaseURL, then prefixed
	 * to each request object's API path.
	 */
	private static String mBaseURL="";
	/**
	 * Static but assigned through the constructor, so building any helper replaces it.
	 */
	private static AbsHttpParams mAbsHttpParams;//baseURL接口实现
	/**
	 * Built lazily by createOkhttpClient on the first request; builder changes after that point
	 * never reach it.
	 */
	private OkHttpClient okhttp;
	private OkHttpClient.Builder builder;
	private Activity mActivity;//依附于那个Activity
	private HashMap<String, String> headerMap = new HashMap<String, String>();
	/**
	 * Replaced wholesale by initBasicsParams in the constructor; its entries are copied into each
	 * request object's PostParams before sending.
	 */
	private Map baseParams=new HashMap<String, String>();
	/**
	 * Bound to the main looper so callbacks, logging of results and dialog dismissal all run on
	 * the UI thread.
	 */
	private Handler handler=new Handler(Looper.getMainLooper());
	/**
	 * Read by executeCall when the call is queued; a dialog appears only when this is true and
	 * mActivity is non-null.
	 */
	private boolean isShow=false;

	/**
	 * Defaults are 10 s read, 10 s write and 6 s connect; with null params no headers or base
	 * params are set and the static base URL keeps its previous value.
	 */
	public AbsBasicHttpHelper(AbsHttpParams absHttpParams) {
		this.mAbsHttpParams= absHttpParams;
		builder=new OkHttpClient.Builder()
				.readTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.connectTimeout(6, TimeUnit.SECONDS);


		if(mAbsHttpParams!=null){
			setHeaders(mAbsHttpParams.initHttpHeader());//初始http header
			mBaseURL=mAbsHttpParams.initDomain();//domain aplace baseurl
			baseParams=mAbsHttpParams.initBasicsParams();//init basic params
		}
	}


	/**
	 * 采用单例模式
	 *
	 * @return
	 */
	public static AbsBasicHttpHelper getInstance(AbsHttpParams absHttpParams) {
		// Double-checked locking; the argument is used only when the first instance is created,
		// and later calls ignore it and return that instance.
		if (mInstance == null) {
			synchronized (AbsBasicHttpHelper.class) {
				if (mInstance == null) {
					mInstance = new AbsBasicHttpHelper(absHttpParams);
				}
			}
		}
		return mInstance;
	}





	/**
	 * 设置连接超时
	 *
	 * @param timeout 超时时间
	 * @param units   时间单位
	 */
	public AbsBasicHttpHelper connectTimeout(int timeout, TimeUnit units) {
		// Takes effect only if called before the first request, since the client is built from
		// this builder just once.
		builder.connectTimeout(timeout, units);
		// Returns the singleton rather than this, so chaining applies to the instance made by
		// getInstance.
		return mInstance;
	}

	/**
	 * 设置读取超时
	 *
	 * @param timeout 超时时间
	 * @param units   时间单位
	 */
	public AbsBasicHttpHelper readTimeout(int timeout, TimeUnit units) {
		builder.readTimeout(timeout, units);
		return mInstance;
	}

	/**
	 * 设置写入超时
	 *
	 * @param timeout 超时时间
	 * @param units   时间单位
	 */
	public AbsBasicHttpHelper writeTimeout(int timeout, TimeUnit units) {
		builder.writeTimeout(timeout, units);
		return mInstance;
	}

	/**
	 * 创建单例的okhttpClient对象
	 */
	private void createOkhttpClient() {
		// Builds only once, so every request shares one connection pool and one configuration.
		if (okhttp == null) {
			okhttp = builder.build();
		}
	}

	/**
	 * 全局通用Header参数设置
	 *
	 * @param key
	 * @param value
	 */
	public AbsBasicHttpHelper addHeader(String key, String value) {
		// Stored for all later requests; putting an existing key replaces its value.
		headerMap.put(key, value);
		return mInstance;
	}

	/**
	 * 设置headers
	 *
	 * @param headers
	 */
	public AbsBasicHttpHelper setHeaders(Map headers) {
		// Merges into the existing headers, overwriting matching keys; a null map is ignored.
		if (headers != null) {
			headerMap.putAll(headers);
		}
		return mInstance;
	}

	/**
	 * 设置缓存
	 *
	 * @param cacheDirectory 指定缓存的目录
	 * @param maxSize        指定缓存的大小
	 */
	public AbsBasicHttpHelper cache(File cacheDirectory, long maxSize) {
		// Like the timeouts, the cache is used only if it is set before the client is built.
		builder.cache(new Cache(cacheDirectory, maxSize));
		return mInstance;
	}


	/**
	 * get请求
	 */
	public Call get(String url, final BaseHttpCallback callback) {
		 // Clearing isShow means no dialog is shown for this call; mActivity is left as it was.
		 this.isShow=false;
		createOkhttpClient();

		// The URL is used exactly as given; no base URL or base params are added on this path.
		Request.Builder builder = createRequestBuilder(url);//创建Request.Builder，设置Header

		final Request request = builder.build();//执行get请求
		return executeCall(callback, request);
	}

	/**
	 * post请求
	 * @param url
	 * @param callback
	 * @return
	 */
	public Call post(String url, final BaseHttpCallback callback) {
		 this.isShow=false;
		// Delegates with null params, which posts an empty form.
		return post(url,null,callback);
	}


		/**
		 * post请求
		 *
		 * @param url    请求的url
		 * @param params post form 提交的参数
		 */
		public Call post(String url, PostParams params,final BaseHttpCallback callback) {
			 this.isShow=false;
			createOkhttpClient();

			Request.Builder builder = createRequestBuilder(url);//创建Request.Builder，设置Header

			// With null params an empty form is posted.
			if (params != null) {
				RequestBody requestBody = createFormBody(params);
				if(params.isMultipart()){
					// Multipart bodies are wrapped together with the callback, while plain forms
					// are posted unwrapped.
					builder.post(new ProgressRequestBody(requestBody, callback));
				}else{
					builder.post(requestBody);
				}
			} else {
				builder.post(new FormBody.Builder().build());
			}
			final Request request = builder.build();//执行post请求

			return executeCall(callback, request);
		}

	/**
	 * post请求
	 * @param mActivity
	 * @param isShow
	 * @param url
	 * @param params
	 * @param callback
	 * @return
	 */
	public Call post(Activity mActivity,boolean isShow,String url, PostParams params, final BaseHttpCallback callback) {
		// Both fields stay on the instance after this call; mActivity is cleared only when a
		// dialog is dismissed.
		this.mActivity=mActivity;
		this.isShow=isShow;
		createOkhttpClient();

		Request.Builder builder = createRequestBuilder(url);//创建Request.Builder，设置Header

		if (params != null) {
			RequestBody requestBody = createFormBody(params);
			if(params.isMultipart()){
				builder.post(new ProgressRequestBody(requestBody, callback));
			}else{
				builder.post(requestBody);
			}
		} else {
			builder.post(new FormBody.Builder().build());
		}
		final Request request = builder.build();//执行post请求

		return executeCall(callback, request);
	}

	/**
	 * 以文本的形式发送  比like 自定义请求实体 {"title":"写公司手机","sub_title":"写公司手机【字段说明请查看api文档附录】","task_start":"11","task_end":"11","use_time":"0","compass":"0","task_code":"flca","task_type":"flca","working":"flca","address":"flca","time_begin":"0000-00-00 00:00","time_end":"0000-00-00 00:00"}
	 *
	 * @param url
	 * @param postContent
	 * @param contentType   text/plain;charset=utf-8
	 * @param callback
	 * @return
	 */
	public Call post(String url, final String postContent,final String contentType, final BaseHttpCallback callback) {
		this.isShow=false;
		createOkhttpClient();

		Request.Builder builder = createRequestBuilder(url);//创建Request.Builder，设置Header
		// A null or empty content type falls back to text/plain, so postContent is sent as plain
		// text.
		builder.post(RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType)?"text/plain":contentType), postContent));
		final Request request = builder.build();//执行post请求

		return executeCall(callback, request);
	}

	/**
	 * 以文本的形式发送  比like 自定义请求实体 {"title":"写公司手机","sub_title":"写公司手机【字段说明请查看api文档附录】","task_start":"11","task_end":"11","use_time":"0","compass":"0","task_code":"flca","task_type":"flca","working":"flca","address":"flca","time_begin":"0000-00-00 00:00","time_end":"0000-00-00 00:00"}
	 *
	 * @param absBaseStringAPIRequest
	 * @return
	 */
	public Call postText(final AbsBaseStringAPIRequest absBaseStringAPIRequest) {
		 this.isShow=false;
		createOkhttpClient();
		// Runs before the URL is built, so a domain on this request is used here and stays as the
		// base for later calls. For example, if the base is A and this request's domain is B, this
		// call and every later request without a domain go to B.
		reSetBaseURL(absBaseStringAPIRequest);
		Request.Builder builder = createRequestBuilder(mBaseURL+absBaseStringAPIRequest.getAPI());//创建Request.Builder，设置Header
		builder.post(RequestBody.create(MediaType.parse(TextUtils.isEmpty(absBaseStringAPIRequest.setContentType())?"text/plain":absBaseStringAPIRequest.setContentType()), absBaseStringAPIRequest.setContent()));
		final Request request = builder.build();//执行post请求

		return executeCall(absBaseStringAPIRequest, request);
	}

	/**
	 * Only replaces the base when the request has a non-empty domain; otherwise it returns the
	 * current base unchanged.
	 */
	public String  reSetBaseURL(AbsBaseAPIRequest absBaseAPIRequest){
		if(absBaseAPIRequest!=null&&!TextUtils.isEmpty(absBaseAPIRequest.getDomain())){
			mBaseURL=absBaseAPIRequest.getDomain();
		}
		return mBaseURL;
	}

	/**
	 * The same rule as the public overload, for activity-bound requests.
	 */
	private String  reSetBaseURL(AbsBaseActivityAPIRequest absBaseAPIRequest){
		if(absBaseAPIRequest!=null&&!TextUtils.isEmpty(absBaseAPIRequest.getDomain())){
			mBaseURL=absBaseAPIRequest.getDomain();
		}
		return mBaseURL;
	}

	/**
	 * req post请求
	 *
	 * @param absBaseAPIRequest 请求参数对象
	 */
	public Call post(final AbsBaseAPIRequest absBaseAPIRequest) {
        // These are set before the network check, so they remain on the instance even when the
        // method returns early.
        mActivity=absBaseAPIRequest.getActivity();
        isShow=absBaseAPIRequest.ismShowProcessing();

		// With no network, onFail runs at once on the caller's thread with STATECODE_NONETWORK,
		// and null is returned instead of a Call.
		if(!NetUtil.isConnnected()){
			absBaseAPIRequest.onFail(absBaseAPIRequest.getFragment(), StateCode.STATECODE_NONETWORK,null, "您的网络未连接，请稍后重试!!");
			return null;
		}
		createOkhttpClient();
		reSetBaseURL(absBaseAPIRequest);

		// Writes into the request's own params, and a base param overwrites a request param with
		// the same key. Because the request object is changed, posting it again sends the merged
		// map.
		absBaseAPIRequest.getPostParams().putAll(baseParams);



		L.i("fragment=="+absBaseAPIRequest.getFragment().getClass().getSimpleName()+" , API====URL=="+mBaseURL+absBaseAPIRequest.getAPI()+"?"+absBaseAPIRequest.getPostParams().getParams());
		// The final URL is the current base URL joined directly to the API path, with no separator
		// added.
		Request.Builder builder = createRequestBuilder(mBaseURL+absBaseAPIRequest.getAPI());

		if (absBaseAPIRequest.getPostParams() != null) {
			RequestBody requestBody = createFormBody(absBaseAPIRequest.getPostParams());
			if(absBaseAPIRequest.getPostParams().isMultipart()){
				// Multipart uploads are wrapped together with the request object; plain forms are
				// posted as built.
				builder.post(new BasicsRequestBody(requestBody, absBaseAPIRequest));
			}else{
				builder.post(requestBody);
			}
		}

		final Request request = builder.build();//执行post请求

		return executeCall(absBaseAPIRequest, request);
	}


	/**
	 * Every stored header is added to each new request, and the URL is set last.
	 */
	private Request.Builder createRequestBuilder(String url){
		Request.Builder builder = new Request.Builder();
		Iterator iterator = headerMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			builder.addHeader((String) entry.getKey(), (String) entry.getValue());
		}

		builder.url(url);

		return builder;
	}

	/**
	 * req post请求
	 *
	 * @param absBaseActivityAPIRequest 请求参数对象
	 */
	public Call post(final AbsBaseActivityAPIRequest absBaseActivityAPIRequest) {
		mActivity=absBaseActivityAPIRequest.getActivity();
		isShow=absBaseActivityAPIRequest.ismShowProcessing();

		if(!NetUtil.isConnnected()){
			absBaseActivityAPIRequest.onFail(absBaseActivityAPIRequest.getActivity(), StateCode.STATECODE_NONETWORK,null, "您的网络未连接，请稍后重试!!");
			return null;
		}
		createOkhttpClient();
		reSetBaseURL(absBaseActivityAPIRequest);

		// The same merge as the fragment variant: base params overwrite same-named request params
		// in the request object.
		absBaseActivityAPIRequest.getPostParams().putAll(baseParams);



		L.i("Activity=="+absBaseActivityAPIRequest.getActivity().getClass().getSimpleName()+" , host=="+mBaseURL+absBaseActivityAPIRequest.getAPI()+"?"+absBaseActivityAPIRequest.getPostParams().getParams());
		Request.Builder builder = createRequestBuilder(mBaseURL+absBaseActivityAPIRequest.getAPI());

		if (absBaseActivityAPIRequest.getPostParams() != null) {
			RequestBody requestBody = createFormBody(absBaseActivityAPIRequest.getPostParams());
			if(absBaseActivityAPIRequest.getPostParams().isMultipart()){
				builder.post(new BasicsRequestBody(requestBody, absBaseActivityAPIRequest));
			}else{
				builder.post(requestBody);
			}
		}

		final Request request = builder.build();//执行post请求

		return executeCall(absBaseActivityAPIRequest, request);
	}


		private Call executeCall(final BaseHttpCallback callback, Request request){

		// A new Call is made per request from the one shared client.
		Call call = okhttp.newCall(request);

			// The dialog is shown at queue time on the caller's thread. Holding it in a final
			// local means the callbacks dismiss this call's own dialog, even after later requests
			// change isShow or mActivity.
			final ProgressView dialog = isShow&&mActivity!=null ? ProgressView.showNoMessage(mActivity) : null;


			call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				// With a null callback the outcome is dropped.
				if (callback != null) {

					handler.post(new Runnable() {
						@Override
						public void run() {
							dismissDialog(dialog);
							// Any IOException (connect failure, timeout, cancel) is reported as
							// STATECODE_ERROR_EXCEPTION with no data.
							callback.onFail(StateCode.STATECODE_ERROR_EXCEPTION, null, "网络繁忙，请稍后重试!!");
						}
					});
				}
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				if (callback != null) {
					try {
						// Only 2xx counts as successful. The body is read and parsed here on
						// OkHttp's thread; only the dispatch moves to the main thread.
						if (response.isSuccessful()) {
							// string() reads the whole body and closes it, so this path needs no
							// explicit close.
							final String result = response.body().string();
							final ResultInfo resultInfo = callback.parseResponse(result);

							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(dialog);
									L.i("result==" + result);
									// A server-level code decides the outcome, so HTTP 200 with a
									// resnumber other than STATECODE_SERVER_SUCCESS still goes to
									// onFail with the server's code, data and message.
									if (resultInfo.getResnumber() == StateCode.STATECODE_SERVER_SUCCESS) {
										callback.onSuccess(resultInfo.getResnumber(), resultInfo.getDatas(), resultInfo.getMsg(), resultInfo.getObject());
									} else {
										callback.onFail(resultInfo.getResnumber(), resultInfo.getDatas(), resultInfo.getMsg());
									}
								}
							});
						} else {

							L.i("response Failed");
							// Closing releases the connection for non-2xx replies; response.code()
							// is still readable afterwards. For example, a 500 reply reaches
							// onFail as (500, null, message).
							response.close();
							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(dialog);
									callback.onFail(response.code(),null, "服务器繁忙，请稍后重试!!");
								}
							});
						}
					} catch (Exception e) {
						// Errors while reading or parsing a 2xx reply end here, so onFail receives
						// the HTTP status, for example 200, rather than a server code.
						e.printStackTrace();

						L.e(e.toString());

						handler.post(new Runnable() {
							@Override
							public void run() {
								dismissDialog(dialog);
								callback.onFail(response.code(),null, "网络繁忙，请稍后重试!!");
							}
						});
					}
				}
			}

		});
			return  call;
	}


	/**
	 * Mirrors the callback overload, but every outcome is passed to the request object together
	 * with its fragment.
	 */
	private Call executeCall(final AbsBaseAPIRequest absBaseAPIRequest, Request request){

		Call call = okhttp.newCall(request);

		final ProgressView dialog = isShow&&mActivity!=null ? ProgressView.showNoMessage(mActivity) : null;


		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				if (absBaseAPIRequest != null) {

					handler.post(new Runnable() {
						@Override
						public void run() {
							dismissDialog(dialog);
							// Logging and the stack trace happen on the main thread, inside the
							// posted task.
							L.i("系统异常："+String.valueOf(e.getClass())+"， 请稍后重试fragment=="+absBaseAPIRequest.getFragment().getClass().getSimpleName()+"==errorCode=="+StateCode.STATECODE_ERROR_EXCEPTION);

							e.printStackTrace();
							absBaseAPIRequest.onFail(absBaseAPIRequest.getFragment(), StateCode.STATECODE_ERROR_EXCEPTION, null, "网络繁忙，请稍后重试!!");
						}
					});
				}
			}

			@Override
			public void onResponse(Call call, final Response response) {
				if (absBaseAPIRequest != null) {
					try {
						if (response.isSuccessful()) {
							final String result = response.body().string();
							L.i("fragment=="+absBaseAPIRequest.getFragment().getClass().getSimpleName()+", API==result=="+result);
							// Parsing happens before the hand-off, so a slow parse never blocks
							// the UI thread.
							final ResultInfo resultInfo = absBaseAPIRequest.parseResponse(result);

							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(dialog);
                                    L.i("resultInfo=="+String.valueOf(resultInfo));
									if (resultInfo.getResnumber() == StateCode.STATECODE_SERVER_SUCCESS) {
										absBaseAPIRequest.onSuccess(absBaseAPIRequest.getFragment(), resultInfo.getResnumber(), resultInfo.getDatas(), resultInfo.getMsg(), resultInfo.getObject());
									} else {
										absBaseAPIRequest.onFail(absBaseAPIRequest.getFragment(), resultInfo.getResnumber(), resultInfo.getDatas(), resultInfo.getMsg());
									}
								}
							});
						} else {

							L.i("response Failed==response.code()=="+response.code());
							response.close();

							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(dialog);
									absBaseAPIRequest.onFail(absBaseAPIRequest.getFragment(), response.code(), null, "服务器繁忙，请稍后重试!!");
								}
							});
						}
					} catch (Exception e) {

						// The fragment is checked before logging because this branch can be
						// reached from a failure at any earlier step.
						if(absBaseAPIRequest!=null&&absBaseAPIRequest.getFragment()!=null){

							L.e("系统异常："+String.valueOf(e.getClass())+"， 请稍后重试fragment=="+absBaseAPIRequest.getFragment().getClass().getSimpleName()+"==errorCode=="+response.code());
						}else{
							L.e("系统异常："+String.valueOf(e.getClass())+"==errorCode=="+response.code());
						}

						e.printStackTrace();
						handler.post(new Runnable() {
							@Override
							public void run() {
								dismissDialog(dialog);
								absBaseAPIRequest.onFail(absBaseAPIRequest.getFragment(), response.code(), null, "网络繁忙，请稍后重试!!");
							}
						});
					}
				}
			}

		});
		return  call;
	}


	/**
	 * Mirrors the fragment overload, but results are passed to the request object together with
	 * its activity.
	 */
	private Call executeCall(final AbsBaseActivityAPIRequest absBaseActivityAPIRequest, Request request){

		Call call = okhttp.newCall(request);

		final ProgressView dialog = isShow&&mActivity!=null ? ProgressView.showNoMessage(mActivity) : null;


		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				if (absBaseActivityAPIRequest != null) {

					handler.post(new Runnable() {
						@Override
						public void run() {
							dismissDialog(dialog);
							L.i("系统异常："+String.valueOf(e.getClass())+"， 请稍后重试fragment=="+absBaseActivityAPIRequest.getActivity().getClass().getSimpleName()+"==errorCode=="+StateCode.STATECODE_ERROR_EXCEPTION);

							e.printStackTrace();
							absBaseActivityAPIRequest.onFail(absBaseActivityAPIRequest.getActivity(), StateCode.STATECODE_ERROR_EXCEPTION, null, "网络繁忙，请稍后重试!!");
						}
					});
				}
			}

			@Override
			public void onResponse(Call call, final Response response) {
				if (absBaseActivityAPIRequest != null) {
					try {
						if (response.isSuccessful()) {
							final String result = response.body().string();
							L.i("activity=="+absBaseActivityAPIRequest.getActivity().getClass().getSimpleName()+", API==result=="+result);
							// Parsed off the main thread, then dispatched through the handler like
							// the other overloads.
							final ResultInfo resultInfo = absBaseActivityAPIRequest.parseResponse(result);

							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(dialog);
                                    L.i("resultInfo=="+String.valueOf(resultInfo));
									if (resultInfo.getResnumber() == StateCode.STATECODE_SERVER_SUCCESS) {
										absBaseActivityAPIRequest.onSuccess(absBaseActivityAPIRequest.getActivity(), resultInfo.getResnumber(), resultInfo.getDatas(), resultInfo.getMsg(), resultInfo.getObject());
									} else {
										absBaseActivityAPIRequest.onFail(absBaseActivityAPIRequest.getActivity(), resultInfo.getResnumber(), resultInfo.getDatas(), resultInfo.getMsg());
									}
								}
							});
						} else {

							L.i("response Failed==response.code()=="+response.code());
							response.close();

							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(dialog);
									absBaseActivityAPIRequest.onFail(absBaseActivityAPIRequest.getActivity(), response.code(), null, "服务器繁忙，请稍后重试!!");
								}
							});
						}
					} catch (Exception e) {

						// The log reads the activity's class name; the HTTP status is reported as
						// the error code.
						L.e("系统异常："+String.valueOf(e.getClass())+"， 请稍后重试fragment=="+absBaseActivityAPIRequest.getActivity().getClass().getSimpleName()+"==errorCode=="+response.code());
						e.printStackTrace();

						handler.post(new Runnable() {
							@Override
							public void run() {
								dismissDialog(dialog);
								absBaseActivityAPIRequest.onFail(absBaseActivityAPIRequest.getActivity(), response.code(), null,  "网络繁忙，请稍后重试!!");
							}
						});
					}
				}
			}

		});
		return  call;
	}

	/**
	 * Runs only when a dialog was shown, and then also clears the shared mActivity. Requests
	 * without a dialog leave mActivity set.
	 */
	private void dismissDialog(ProgressView dialog){
		if (dialog != null) {
			dialog.dismiss();
			mActivity=null;
		}
	}


	/**
	 * 创建Post 请求体
	 *
	 * @param postParams
	 * @return
	 */
	private RequestBody createFormBody(PostParams postParams) {
		// Entries are read in the map's own iteration order, which sets the order of parts and
		// fields in the body.
		Iterator iterator = postParams.getParams().entrySet().iterator();

		Map.Entry entry;
			RequestBody requestBody=null;
			// In multipart mode, String values become text parts and File values become file
			// parts. Values of any other type are skipped. For example, {name:"x", avatar:File
			// a.png} gives two parts, and the file part is named a.png with a media type chosen
			// from the file.
			if(postParams.isMultipart()){
				MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
				while (iterator.hasNext()) {
					entry = (Map.Entry) iterator.next();
					if (entry.getValue() instanceof String) {
						builder.addFormDataPart((String) entry.getKey(),(String) entry.getValue());
					} else if (entry.getValue() instanceof File) {
						File file = (File) entry.getValue();
						builder.addFormDataPart((String) entry.getKey(),file.getName(), RequestBody.create(CommonMediaType.getMediaType(file), file));
					}
				}
				requestBody=builder.build();

			}else {
				FormBody.Builder builder = new FormBody.Builder();
				//遍历map中所有参数到builder
				while (iterator.hasNext()) {
					entry = (Map.Entry) iterator.next();
					// In form mode, null entries and null values are skipped, so a key whose value
					// is null is not sent at all.
					if (entry != null && entry.getValue() != null) {
						builder.add((String) entry.getKey(), (String) entry.getValue());
					}
				}
				requestBody=builder.build();
			}

			return requestBody;
	}

	/**
	 * After this, the next getInstance call builds a new helper with a new client, headers and
	 * base params. The static mBaseURL keeps its value until a constructor or reSetBaseURL changes
	 * it.
	 */
	public void clean(){
		mInstance=null;
		mAbsHttpParams=null;
	}
}
