/*
 * Holds one private preferences file named dzfconfig, opened from DZFApp.mContext when the class
 * loads, so that context must already be set by then; each method reopens the file if the field is
 * null.
 */
package com.callator.cwzx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.callator.cwzx.DZFApp;

public class SPFUitl {
	private static SharedPreferences sharedPreferences = DZFApp.mContext.getSharedPreferences("dzfconfig",
			Context.MODE_PRIVATE);

	public static void saveStringData(String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = DZFApp.mContext.getSharedPreferences("dzfconfig", Context.MODE_PRIVATE);
		}
		// commit writes to disk before returning; its success result is ignored.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public static String getStringData(String key, String defValue) {
		if (sharedPreferences == null) {
			sharedPreferences = DZFApp.mContext.getSharedPreferences("dzfconfig", Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString(key, defValue);
	}
	public static SharedPreferences getSharedPreferences() {
		if (sharedPreferences == null) {
			sharedPreferences = DZFApp.mContext.getSharedPreferences("dzfconfig", Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}
}
