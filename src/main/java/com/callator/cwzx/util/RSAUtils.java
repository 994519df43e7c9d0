package com.callator.cwzx.util;

import java.io.IOException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class RSAUtils {
 
	public static String getBASE64(String srcVal) {
		if (srcVal == null)
			return null;
		return (new BASE64Encoder()).encode(srcVal.getBytes());
	}

	public static String getFromBASE64(String s) throws IOException {
		if (s == null)
			return null;
		BASE64Decoder decoder = new BASE64Decoder();
		byte[] b = decoder.decodeBuffer(s);
		return new String(b);
	}
	public static String encrypt(Object srcStr) {
		return getBASE64((String) srcStr);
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
