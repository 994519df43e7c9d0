/*
 * Static checks: two regex validators for phone numbers and passwords, and three permission tests.
 * The permission tests read flags saved in the shared preferences through SPFUitl and return a
 * boolean; isHashPower can also show a toast when it denies access.
 */
package com.callator.cwzx.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {
	public static boolean isPhone(String phone) {
		// Accepts an 11-digit mobile number starting 13, 15, 17 or 18, or a landline written as 0
		// plus 2 digits, hyphen, 8 digits, or as 0 plus 3 digits, hyphen, 7 digits; e.g.
		// 13812345678 and 010-12345678 match, while 1381234567 does not.
		String rexp = "^(((13[0-9])|(15([0-9]))|(18[0-9])|(17[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
		Pattern regex = Pattern.compile(rexp);
		Matcher matcher = regex.matcher(phone);
		return matcher.matches();
	}

	public static boolean isPass(String pass) {
		// Accepts 6 to 16 characters, each a letter, a digit or one of the listed symbols; a
		// 5-character input or one with a space fails.
		String rexp = "^[0-9a-zA-Z!@#$%^&*()<>?+=~]{6,16}$";
		Pattern regex = Pattern.compile(rexp);
		Matcher matcher = regex.matcher(pass);
		return matcher.matches();
	}

	/**
	 * With nothing stored, the defaults make this true; a stored isys of "0" always makes it
	 * false.
	 */
	public static boolean atState() {
		String isys = SPFUitl.getStringData("isys","1");
		String usergrade = SPFUitl.getStringData("usergrade", "0");

		if ("0".equals(isys)) {
			return false;
		}

		// 仅 usergrade 为 "0" 时返回 true
		if (("0".equals(usergrade))) {
			return true;
		}

		return false;
	}
	
	
	public static boolean isHashPower(){
		return isHashPower(true);
	}
	/**
	 * 判断读取报表的权限
	 */
	public static boolean isHashPower(boolean isShowToast){

		String usergrade = SPFUitl.getStringData("usergrade","0");
		String baccount = SPFUitl.getStringData("baccount","N");
		String isys = SPFUitl.getStringData("isys","1");

		MyLog.print("isHashPower ","usergrade "+usergrade + " ,baccount " +baccount + "  isys,"+isys

		);

		// Any one of the three flags grants access; with all three defaults (isys 1, usergrade 0,
		// baccount N), access is denied.
		if("0".equals(isys) || "1".equals(usergrade) || "Y".equals(baccount))
		{
			return true;
		}
		else
		{
			if(isShowToast){
				MyLog.showToast("您无查看报表的权限,请联系管理员开通");
			}


			return false;
		}
	}
	
	/**
	 * 是否有上传单据的权限
	 */
	public static boolean isUpLoadPower(){

		String isys = SPFUitl.getStringData("isys","1");
		String usergrade = SPFUitl.getStringData("usergrade","0");
		String bdata = SPFUitl.getStringData("bdata","N");
		MyLog.print("isUpLoadPower ","usergrade "+usergrade + " ,bdata " +bdata + "  isys,"+isys

		);
		    	// Denies only when all three values equal their defaults, so an empty store denies
		    	// and any one differing flag grants.
		    	if("0".equals(usergrade) &&
		    	   "1".equals(isys)  &&
		    	   "N".equals(bdata)
					){
		    		return false;
		    	}else{
		    		return true;
		    	}
	}
}
