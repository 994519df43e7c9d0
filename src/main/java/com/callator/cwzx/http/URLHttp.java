package com.callator.cwzx.http;

public class URLHttp {
	/**
	 * 目前登录地址
	 */
    public static String LoginWithAccountURL = "http://203.0.113.1:8092/photo/app/login!doLogin.action";
}
