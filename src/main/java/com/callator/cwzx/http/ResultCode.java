/*
 * String return codes: success is 0, an expired token is 201, plus two further codes.
 */
package com.callator.cwzx.http;

/**
 * desc: 内容返回码定义
 *
 */
public class ResultCode {

	/**
	 * 成功的返回码
	 */
	public static String OKCODE = "0";

	/**
	 * token失效的返回码
	 */
	public static String TOKENCODE = "201";

	public static String OTHERCODE = "203";
	
	public static String Exception = "999";

}
