/*
 * Logging and toast helpers: print and printCatch write through Log.e, showToast reuses one shared
 * Toast, and the other show methods create a fresh toast with a fixed message on each call.
 * LogShitou splits long text into pieces so that each log line stays within LOG_MAXLENGTH
 * characters.
 */
package com.callator.cwzx.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.callator.cwzx.DZFApp;

public class MyLog {
	/**
	 * Created on the first showToast call and then reused, so a new message replaces the text of
	 * the one showing instead of queueing behind it.
	 */
	private static Toast toast;
	private static int LOG_MAXLENGTH = 2000; // 限制一下单行大小
	
	

	public static void print(String tag, String msg) {
		Log.e(tag, msg);
	}
	public static void printCatch(String tag) {
		Log.e(tag, "catch");
	}

	public static void showToast(Context c, String msg) {
		if (toast == null) {
			// Only the first call's context is used, through its application context; contexts
			// passed on later calls are ignored.
			toast = Toast.makeText(c.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		toast.setText(msg);
		// The text is set even when msg is empty, but nothing is shown in that case.
		if (!StringUtils.isEmpty(msg)){
			toast.show();
		}
	}
	public static void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(DZFApp.mContext, "", Toast.LENGTH_SHORT);
		}
		toast.setText(msg);
		if (!StringUtils.isEmpty(msg)){
			toast.show();
		}
	}
	public static void showNetFail(Context c) {
		Toast toast = Toast.makeText(c, "暂无网络，请检查网络设置后重试",
				Toast.LENGTH_SHORT);
		toast.show();
	}
	public static void showCatch() {
		Toast toast = Toast.makeText(DZFApp.mContext, "数据出错",
				Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showError(Context c) {
		Toast toast = Toast.makeText(c, "请求失败",
				Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showDataEmpty(Context c) {
		Toast toast = Toast.makeText(c, "数据为空",
				Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * A 4500-character msg logs [0,2000), [2000,4000) and [4000,4500) under tags shitou___0 to
	 * shitou___2, and a msg of 2000 characters or fewer logs once. The loop stops after 100
	 * pieces, so at most 200000 characters appear.
	 */
	public static void LogShitou(String msg){
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		for (int i = 0; i < 100; i++) {
			//剩下的文本还是大于规定长度则继续重复截取并输出
			if(strLength > end){
				Log.e("shitou___" +i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			}else{
				Log.e("shitou___" + i, msg.substring(start, strLength));
				break;
			}
		}
	}
	/**
	 * Uses the same splitting as LogShitou(String), with type in place of the shitou prefix in
	 * each tag.
	 */
	public static void LogShitou(String type,String msg){
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		for (int i = 0; i < 100; i++) {
			//剩下的文本还是大于规定长度则继续重复截取并输出
			if(strLength > end){
				Log.e(type + "___" +i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			}else{
				Log.e(type + "___" + i, msg.substring(start, strLength));
				break;
			}
		}
	}
	
	
}
