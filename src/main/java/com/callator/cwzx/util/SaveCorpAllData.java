/*
 * Copies account and company fields from a server JSON object into the shared dzfconfig
 * preferences that CheckUtils reads. saveData clears the whole file first and then writes the full
 * set. saveCorpData overwrites only the keys it lists and keeps every other key, including pwdcode
 * and lguuid, which only saveData writes. Both read each value with optString, so a missing key is
 * stored as an empty string, and both send all puts through one commit.
 */
package com.callator.cwzx.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class SaveCorpAllData {
 public static void saveData(JSONObject jsonObj){
	 
	 SharedPreferences sharedPreferences = SPFUitl.getSharedPreferences();
	 // The clear is committed on its own before the try, so if reading jsonObj throws (for example
	 // when jsonObj is null), the file is left empty rather than holding the previous values.
	 sharedPreferences.edit().clear().commit();
	 
	 try{
		
		 String advertvos = jsonObj.optString("advertvos");
		 String fname = jsonObj.optString("fname");
		 String ftel = jsonObj.optString("ftel");
		 String account_id = jsonObj.optString("account_id");
		 String account = jsonObj.optString("account");
		 String baccount = jsonObj.optString("baccount");
		 String bdata = jsonObj.optString("bdata");
		 String caddr = jsonObj.optString("caddr");
		 String corplongitude = jsonObj.optString("corplongitude");
		 String cname = jsonObj.optString("cname");
		 String corp = jsonObj.optString("corp");
		 String corplatitude = jsonObj.optString("corplatitude");
		 String pk_svorg = jsonObj.optString("pk_svorg");
		 String isaccorp = jsonObj.optString("isaccorp");
		 String tcorp = jsonObj.optString("tcorp");
		 String token = jsonObj.optString("token");
		 String user_name = jsonObj.optString("user_name");
		 String isdemo = jsonObj.optString("isdemo");
		 String isys = jsonObj.optString("isys");
		
		 String logopath = jsonObj.optString("logopath");
		 String permitpath = jsonObj.optString("permitpath");
		 // A missing usergrade or isys is stored as "" rather than left absent, so CheckUtils no
		 // longer falls back to its defaults; e.g. isys "" and usergrade "" make atState return
		 // false.
		 String usergrade = jsonObj.optString("usergrade");
		 // Read from photopath but stored under the key photourl.
		 String photourl = jsonObj.optString("photopath");
		 String accname = jsonObj.optString("accname");
		 String soccre = jsonObj.optString("soccre");
		 String legalbody = jsonObj.optString("legalbody");
		 String idustry = jsonObj.optString("idustry");
		 String province=jsonObj.optString("province");//省
		 String city=jsonObj.optString("city");//市
		 String area=jsonObj.optString("area");//区
		 // The three parts are joined and common redundant pieces are then removed in order; e.g.
		 // 北京市 + 市辖区 + 朝阳区 gives 北京市市辖区朝阳区, and removing 市辖区 leaves 北京市朝阳区.
		 String address=province+city+area;
		 // optString never returns null, so this check only skips the replacements when all three
		 // parts are empty.
		 if(!TextUtils.isEmpty(address)){
			 address=address.replace("市辖区","").replace("县县", "县").replace("市区","").replace("市县","市");
		 }
		 String chargedept=jsonObj.optString("chargedept");
	
		 
		 
		 
		 String hximaccountid = jsonObj.optString("hximaccountid");
		 String hximpwd = jsonObj.optString("hximpwd");
		 String hxuuid = jsonObj.optString("hxuuid");
		 String lguuid = jsonObj.optString("lguuid");
		 Log.e("", "dd   "+hximaccountid);
		 
		 // All keys go into a single editor, so one commit stores them together; unrcount becomes
		 // "0" when the key is missing or JSON null, since isNull is true in both cases.
		 sharedPreferences.edit()
		 .putString("account_id", account_id)
		 .putString("account", account)
		 .putString("baccount", baccount)
		 .putString("bdata", bdata)
		 .putString("caddr", caddr)
		 .putString("isaccorp", isaccorp)
		 .putString("cname", cname)
		 .putString("corp", corp)
		 .putString("corplatitude", corplatitude)
		 .putString("tcorp",tcorp)
		 .putString("token", token)
		 .putString("user_name", user_name)
		 .putString("isdemo", isdemo)
		 .putString("corplongitude", corplongitude)
		 .putString("usergrade", usergrade)
		 .putString("pk_svorg", pk_svorg)
		 .putString("isys", isys)
		 .putString("logopath",logopath)
		 .putString("permitpath", permitpath)
		 .putString("photourl", photourl)
		 .putString("hximaccountid",hximaccountid)
		 .putString("hximpwd", hximpwd)
		 .putString("hxuuid", hxuuid)
		 .putString("lguuid", lguuid)
		 .putString("accname", accname)
		 .putString("advertvos", advertvos)
		 .putString("fname", fname)
		 .putString("ftel", ftel)
		 .putString("soccre", soccre)
		 .putString("legalbody", legalbody)
		 .putString("idustry", idustry)
		 .putString("address", address)
		 .putString("chargedept", chargedept)
		 .putString("pwdcode", jsonObj.optString("pwdcode"))
		 .putString("begdate", jsonObj.optString("begdate"))
		 .putString("unrcount", jsonObj.isNull("unrcount")?"0":jsonObj.optString("unrcount"))
		 .putString("priid", jsonObj.optString("priid"))
		 .commit();
		 
		 
	 }
	 catch (Exception e) {
		// Any exception skips the batch write, leaves the file in its cleared state and logs only
		// a fixed message.
		MyLog.print("SaveCorpAllData -- saveData", "exception ");
	}
	 
 }
 
 
 /**
  * Nothing is cleared first, so for example a pwdcode saved by an earlier saveData call survives
  * this call.
  */
 public static void saveCorpData(JSONObject jsonObj){
	 
	 SharedPreferences sharedPreferences = SPFUitl.getSharedPreferences();
	 
	 // Any exception inside the try ends the method with nothing written and nothing logged.
	 try{
		
		 String advertvos = jsonObj.optString("advertvos");
		 String fname = jsonObj.optString("fname");
		 String ftel = jsonObj.optString("ftel");
		 String account_id = jsonObj.optString("account_id");
		 String account = jsonObj.optString("account");
		 String baccount = jsonObj.optString("baccount");
		 String bdata = jsonObj.optString("bdata");
		 String caddr = jsonObj.optString("caddr");
		 String corplongitude = jsonObj.optString("corplongitude");
		 String cname = jsonObj.optString("cname");
		 String corp = jsonObj.optString("corp");
		 String corplatitude = jsonObj.optString("corplatitude");
		 String pk_svorg = jsonObj.optString("pk_svorg");
		 String isaccorp = jsonObj.optString("isaccorp");
		 String tcorp = jsonObj.optString("tcorp");
		 String token = jsonObj.optString("token");
		 String user_name = jsonObj.optString("user_name");
		 String isdemo = jsonObj.optString("isdemo");
		 String isys = jsonObj.optString("isys");
		
		 String logopath = jsonObj.optString("logopath");
		 String permitpath = jsonObj.optString("permitpath");
		 String usergrade = jsonObj.optString("usergrade");
		 String photourl = jsonObj.optString("photopath");
		 
		 String hximaccountid = jsonObj.optString("hximaccountid");
		 String hximpwd = jsonObj.optString("hximpwd");
		 String hxuuid = jsonObj.optString("hxuuid");
		 
		 String accname = jsonObj.optString("accname");
		 String soccre = jsonObj.optString("soccre");
		 String legalbody = jsonObj.optString("legalbody");
		 String idustry = jsonObj.optString("idustry");
		 String province=jsonObj.optString("province");//省
		 String city=jsonObj.optString("city");//市
		 String area=jsonObj.optString("area");//区
		 String address=province+city+area;
		 // Runs without the empty check used in saveData; replacing in an empty string simply
		 // leaves it empty.
		 address=address.replace("市辖区","").replace("县县", "县").replace("市区","").replace("市县","市");
		 String chargedept=jsonObj.optString("chargedept");
		 
		 // Writes the same key set as saveData minus lguuid and pwdcode, again storing photopath
		 // as photourl and defaulting unrcount to "0".
		 sharedPreferences.edit()
		 .putString("account_id", account_id)
		 .putString("account", account)
		 .putString("baccount", baccount)
		 .putString("bdata", bdata)
		 .putString("caddr", caddr)
		 .putString("isaccorp", isaccorp)
		 .putString("cname", cname)
		 .putString("corp", corp)
		 .putString("corplatitude", corplatitude)
		 .putString("tcorp",tcorp)
		 .putString("token", token)
		 .putString("user_name", user_name)
		 .putString("isdemo", isdemo)
		 .putString("corplongitude", corplongitude)
		 .putString("usergrade", usergrade)
		 .putString("pk_svorg", pk_svorg)
		 .putString("isys", isys)
		 .putString("logopath",logopath)
		 .putString("permitpath", permitpath)
		 .putString("photourl", photourl)
		 .putString("hximaccountid",hximaccountid)
		 .putString("hximpwd", hximpwd)
		 .putString("hxuuid", hxuuid)
		 .putString("accname", accname)
		 .putString("advertvos", advertvos)
		 .putString("fname", fname)
		 .putString("ftel", ftel)
		 .putString("soccre", soccre)
		 .putString("legalbody", legalbody)
		 .putString("idustry", idustry)
		 .putString("address", address)
		 .putString("chargedept", chargedept)
		 .putString("begdate", jsonObj.optString("begdate"))
		 .putString("unrcount", jsonObj.isNull("unrcount")?"0":jsonObj.optString("unrcount"))
		 .putString("priid", jsonObj.optString("priid"))
		 .commit();
		 
		 
	 }
	 catch (Exception e) {
	}
	 
 }
}
