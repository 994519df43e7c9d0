/*
 * Holds the absolute server addresses that requests go to, one for login and one for user actions.
 */
package com.callator.cwzx.http;

public class URLHttp {
	/**
	 * 目前登录地址
	 */
    public static String LoginWithAccountURL = "http://203.0.113.1:8092/photo/app/login!doLogin.action";

	/**
	 * 用户操作地址（需 token）：修改密码、激活、公司列表、创建或加入公司
	 */
    public static String UserActionURL = "http://203.0.113.1:8092/photo/app/usersvlt!doAction.action";
}
