/*
 * Defines the schema of the app database file at version 9 with four tables, which onCreate builds
 * and onUpgrade rebuilds whenever the version rises. The table-name constants are what the
 * database utility classes pass to insert, query, delete and update.
 */
package com.callator.cwzx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：数据库
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	public static final String MESSAGE = "message";
	public static final String DAYREPORT = "dayReport";
	public static final String WEEKREPORT = "weekReport";
	public static final String UPLOADFAIL = "uploadFail";

	public MySQLiteOpenHelper(Context context) {
		super(context, "dzf.db", null, 9);
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists "+MESSAGE+"(mesKey text primary key, username text, message text ," +
				"bread text, corp text)");
		//日报
		db.execSQL("create table if not exists "+DAYREPORT+"(_id integer primary key autoincrement, cname text, finish text, unfinish text ,receiver text, time text, type text, imgPath text, operate_phone text,receiverid text)");
		//周报
		db.execSQL("create table if not exists "+WEEKREPORT+"(_id integer primary key autoincrement, cname text, finish text, unfinish text ,receiver text, time text, type text, imgPath text, operate_phone text,receiverid text)");
		//上传失败
		db.execSQL("create table if not exists "+UPLOADFAIL+"(_id integer primary key autoincrement, cname text,operate_phone text ,memo text, mny text ,method text, " +
				" zipPath text ,firstPath text)");
		//待上传票据的日期和备注
		db.execSQL("alter table "+UPLOADFAIL+" add column time text");
		// Both ALTER statements run right after the create on a table that cannot exist yet, so
		// every fresh uploadFail table gains the time and remark columns.
		db.execSQL("alter table "+UPLOADFAIL+" add column remark text");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version rise drops all four tables before calling onCreate, so rows stored under the
		// old version are not kept.
		if(newVersion > oldVersion){
			db.execSQL("drop table if exists "+MESSAGE);
			db.execSQL("drop table if exists "+DAYREPORT);
			db.execSQL("drop table if exists "+WEEKREPORT);
			db.execSQL("drop table if exists "+UPLOADFAIL);
			onCreate(db);
		}
	}
}
