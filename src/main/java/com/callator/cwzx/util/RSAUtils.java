/*
 * encrypt and decrypt only Base64-encode and decode the string's bytes in the platform default
 * charset, with no key, and both pass null through as null. main runs one round trip and prints
 * both results.
 */
package com.callator.cwzx.util;

import java.io.IOException;

import android.util.Base64;

public class RSAUtils {
 
	public static String getBASE64(String srcVal) {
		if (srcVal == null)
			return null;
		// 每 76 个字符换行、末尾不带换行，与原编码器的输出一致
		return Base64.encodeToString(srcVal.getBytes(), Base64.DEFAULT).trim();
	}

	public static String getFromBASE64(String s) throws IOException {
		if (s == null)
			return null;
		byte[] b = Base64.decode(s, Base64.DEFAULT);
		return new String(b);
	}
	public static String encrypt(String srcStr) {
		return getBASE64(srcStr);
	}
	public static String decrypt(String enStr) throws IOException {
		return getFromBASE64(enStr);
	}
	public static void main(String[] args) {
		String en = encrypt("sfjdsljwelk说了点附近的数量");
		System.out.println(en);
		try {
			System.out.println(decrypt(en));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
