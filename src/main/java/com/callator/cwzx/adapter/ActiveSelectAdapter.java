/*
 * Shows a list of companies, each held as a string map, and marks a row inactive when its
 * "isActive" value is empty or missing. Tapping an inactive row opens a four-box password dialog.
 * The finished input is posted with that row's data. On the OK code the row is set to "1", the
 * dialog is dismissed, the list is refreshed and the whole list is written to shared preferences.
 * When the host is AddComapnyActivity, the user is then asked whether to switch to that company.
 * Switching posts a login request, and an OK result stores the returned company data and starts
 * MainActivity.
 */
package com.callator.cwzx.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.ActiveSelectCompanyActivity;
import com.callator.cwzx.activity.other.AddComapnyActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.SaveCorpAllData;
import com.callator.cwzx.view.CircleImageView;
import com.callator.cwzx.view.password.PasswordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ActiveSelectAdapter extends BaseAdapter {

	/**
	 * Each row uses the keys "uname", "p1", "pk_gs", "isActive" and "fcorp". The adapter keeps the
	 * caller's list and writes "isActive" into its maps in place, so the caller sees activations
	 * too.
	 */
	private ArrayList<HashMap<String, String>> list;

	private Activity activity;
	/**
	 * Replaced each time an inactive row is tapped; processData dismisses whichever dialog was
	 * created last.
	 */
	private PasswordDialog pd;
	private Handler mHandler;

	public ActiveSelectAdapter(Activity activity,
			ArrayList<HashMap<String, String>> list) {
		this.list = list;
		this.activity = activity;
		mHandler = new Handler();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The shared holder field is reassigned on every call: it is built fresh for a new view, or
	 * read back from the tag of a recycled one.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_company_active_,
					null);
			holder = new Holder();
			holder.companyIcon = (CircleImageView) convertView
					.findViewById(R.id.companyIconImageView);
			holder.companyNameTv = (TextView) convertView
					.findViewById(R.id.company_nameTv);
			holder.dzjgNameTv = (TextView) convertView
					.findViewById(R.id.dzjgNameTv);
			holder.companyStatus = (TextView) convertView
					.findViewById(R.id.company_status);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Read on every bind, so a recycled view always shows the current state of its row.
		final HashMap<String, String> hashMap = list.get(position);
		String uname = hashMap.get("uname");

		holder.companyNameTv.setText(uname);
		final String kjPhoneNum = hashMap.get("p1");
		final String isActive = hashMap.get("isActive");
		// Any non-empty value counts as active, such as the "1" written by processData. An empty
		// or missing value shows the inactive icon and the status label.
		if (TextUtils.isEmpty(isActive)) {
			holder.companyIcon.setImageResource(R.mipmap.company_noactive);
			holder.companyStatus.setVisibility(View.VISIBLE);
		} else {
			holder.companyIcon.setImageResource(R.mipmap.company_actived);
			holder.companyStatus.setVisibility(View.GONE);
		}
		holder.dzjgNameTv.setText(hashMap.get("fcorp"));
		// A new listener is set on every bind and captures this bind's position and isActive.
		// After an activation the list must be rebound before taps on that row stop opening the
		// dialog. Taps on active rows do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (TextUtils.isEmpty(isActive)) {
					// The row's "p1" value is passed to create. Once all four boxes are filled,
					// the entered code goes to toActiveCorp together with the tapped position.
					pd = new PasswordDialog.Builder(activity)
							.setBoxCount(4)
							.setDotNotFocusedColor(R.color.black)
							.setDotFocusedColor(R.color.black)
							.setBoxMarge(6)
							.setOnDialogCallBackListener(
									new PasswordDialog.OnDialogCallBackListener() {
										@Override
										public void onInputFinished(
												final String inputText) {
											toActiveCorp(position, inputText);
										}
									}).create(kjPhoneNum);
					pd.show();
					// Toggles the soft keyboard straight after the dialog is shown, so the code
					// can be typed at once.
					openKeyboard();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}

	/**
	 * Returns a BaseInfo holding the code, the message and the whole JSON object. When "rescode"
	 * equals ResultCode.TOKENCODE, nothing is set on it. A body that fails to parse sets only
	 * ResultCode.Exception.
	 */
	public BaseInfo parseResult(byte[] result) {
		BaseInfo baseInfo = new BaseInfo();
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(new String(result));
			String code = jsonObject.optString("rescode");
			if (!ResultCode.TOKENCODE.equals(code)) {
				baseInfo.setCode(code);
				baseInfo.setMessage(jsonObject.optString("resmsg"));
				baseInfo.setObject(jsonObject);
			}
		} catch (Exception e) {
			baseInfo.setCode(ResultCode.Exception);
		}
		return baseInfo;
	}

	/**
	 * Posts the activation request built by getActiveParams. The response body is decoded as a
	 * string and handed to processData with the same position, so the position must still point at
	 * the same row when the reply arrives.
	 */
	private void toActiveCorp(final int position, final String inputText) {

		LAsyncHttpHelper
				.getInstance()
				.post(activity, "http://172.16.6.142:8092/photo/app/usersvlt!doAction.action",
						getActiveParams(position, inputText),
						new LAsyncHttpResponse(activity, true) {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								super.onSuccess(statusCode, headers,
										responseBody);

								String data = new String(responseBody);
								processData(data, position);

							}
						});
	}

	/**
	 * A body that is not JSON ends in the catch, with no toast and the dialog still open. Any code
	 * other than OK only shows "resmsg".
	 */
	private void processData(String data, int position) {
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
			String rescode = jsonObject.optString("rescode");
			String resmsg = jsonObject.optString("resmsg");

			if (ResultCode.OKCODE.equals(rescode)) {
				// The row is marked active before the refresh, so the rebind switches its icon and
				// hides the status label. The saveCpvos call below then persists the "1".
				list.get(position).put("isActive", "1");
				pd.dismiss();
				// Any other host activity gets only the toast and the save; its list is not
				// refreshed here.
				if (activity instanceof ActiveSelectCompanyActivity) {
					notifyDataSetChanged();
				} else if (activity instanceof AddComapnyActivity) {
					notifyDataSetChanged();
					showChangeCompanyDialog(position);
				}
				MyLog.showToast(resmsg);
				saveCpvos();
			} else {
				MyLog.showToast(resmsg);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Confirming calls changeCompany for the same row. Cancelling finishes the host activity
	 * instead.
	 */
	private void showChangeCompanyDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("公司激活成功，是否切换到该公司？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				changeCompany(position);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		});
		builder.show();
	}

	/**
	 * Sends the row's "uname" and "pk_gs" through getChangeCorpParams. The response handler is
	 * given MainActivity.main, not this activity. The host activity is finished after either a
	 * success or a failure.
	 */
	private void changeCompany(int position) {
		LAsyncHttpHelper
				.getInstance()
				.post(activity, "http://172.16.6.142:8092/photo/app/login!doLogin.action",
						getChangeCorpParams(list.get(position)),
						new LAsyncHttpResponse(MainActivity.main, true) {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								super.onSuccess(statusCode, headers,
										responseBody);

								BaseInfo baseInfo = parseResult(responseBody);
								changeCompanyResultDo(baseInfo);
								// Runs after changeCompanyResultDo, so on an OK result
								// MainActivity has already been started before this screen closes.
								activity.finish();
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								super.onFailure(statusCode, headers,
										responseBody, error);
								activity.finish();
							}
						});
	}

	/**
	 * Only the OK code passes the returned JSON object on to saveData. Every other code shows a
	 * connection-failure toast.
	 */
	private void changeCompanyResultDo(BaseInfo baseInfo) {
		if (baseInfo.getCode().equals(ResultCode.OKCODE)) {
			saveData(baseInfo.getObject());
		} else {
			MyLog.showToast(activity, "连接失败，请稍后重试");
		}
	}

	/**
	 * A value of "Y" for "isaccorp" blocks the switch with a toast. Otherwise the JPush alias is
	 * updated, all corp data is stored through SaveCorpAllData, and MainActivity is started.
	 */
	public void saveData(JSONObject jsonObj) {
		String isaccorp = jsonObj.optString("isaccorp");
		if ("Y".equals(isaccorp)) {
			MyLog.showToast(activity, "会计公司账号，不可以登录");
		} else {
			JPushInterface.setAlias(activity, "", null);
			SaveCorpAllData.saveData(jsonObj);
			activity.startActivity(new Intent(activity, MainActivity.class));
		}
	}

	/**
	 * The company name and key come from the row. The account fields come from SPFUitl with
	 * empty-string defaults, and the result passes through LRequestParams.loadSysParams before it
	 * is returned.
	 */
	protected RequestParams getChangeCorpParams(Map<String, String> map) {
		RequestParams params = new RequestParams();
		params.put("tcorp", "");
		params.put("cname", map.get("uname"));
		params.put("operate", "202");
		params.put("ucode", SPFUitl.getStringData("account", ""));
		params.put("account", SPFUitl.getStringData("account", ""));
		params.put("account_id", SPFUitl.getStringData("account_id", ""));
		params.put("uname", SPFUitl.getStringData("user_name", ""));
		params.put("corp", map.get("pk_gs"));
		return LRequestParams.loadSysParams(params);
	}

	/**
	 * 保存公司列表
	 */
	private void saveCpvos() {
		// Builds one object per row with the same five keys. A null map value removes that key
		// from its object, so a never-activated row is saved without "isActive".
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, String> map = list.get(i);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("uname", map.get("uname"));
				jsonObject.put("p1", map.get("p1"));
				jsonObject.put("pk_gs", map.get("pk_gs"));
				jsonObject.put("isActive", map.get("isActive"));
				jsonObject.put("fcorp", map.get("fcorp"));
				jsonArray.put(jsonObject);
			}
			// Written under "cpvos" in the "dzfconfig_fix" preferences with commit, which writes
			// synchronously before returning.
			activity.getSharedPreferences("dzfconfig_fix", 0).edit()
					.putString("cpvos", NBSJSONArrayInstrumentation.toString(jsonArray)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openKeyboard() {
		// 调用系统输入法
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Shared by every getView call; it is reassigned there before any use.
	 */
	private Holder holder;

	/**
	 * Sends the row's "pk_gs" as "hcorp", its "uname" as "cname" and the entered code as "acode".
	 * The account values come from SPFUitl with null defaults, unlike getChangeCorpParams, and the
	 * result passes through LRequestParams.loadMoreParams.
	 */
	private RequestParams getActiveParams(int position, String activeCode) {
		HashMap<String, String> hashMap = list.get(position);
		RequestParams params = new RequestParams();
		params.put("operate", "211");
		params.put("account_id", SPFUitl.getStringData("account_id", null));
		params.put("account", SPFUitl.getStringData("account", null));
		params.put("corp", SPFUitl.getStringData("corp", null));
		params.put("hcorp", hashMap.get("pk_gs"));
		params.put("tcorp", SPFUitl.getStringData("tcorp", null));
		params.put("cname", hashMap.get("uname"));
		params.put("acode", activeCode);
		params.put("devicmsg", "12345");
		return LRequestParams.loadMoreParams(params);
	}

	class Holder {
		private CircleImageView companyIcon;
		private TextView companyNameTv;
		private TextView dzjgNameTv;
		private TextView companyStatus;
	}
}
