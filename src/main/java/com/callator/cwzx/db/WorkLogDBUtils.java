/*
 * Opens a writable handle on the shared database in the constructor and applies row operations to
 * any table the caller names. Delete and query select rows by cname together with operate_phone.
 */
package com.callator.cwzx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WorkLogDBUtils {
	private MySQLiteOpenHelper helper;
	private SQLiteDatabase db;
	private Context context;
	
	public WorkLogDBUtils(Context context){
		this.context = context;
		helper = new MySQLiteOpenHelper(context);
		db = helper.getWritableDatabase();
	}

	public boolean insert(String tablename, ContentValues values){
		long num = db.insert(tablename, null, values);
		return num > 0;
	}
	
	/**
	 * Removes only rows whose cname and operate_phone both equal the given values; returns false
	 * when no row matched.
	 */
	public boolean delete(String tablename,String cname,String operate_phone){
		int num = db.delete(tablename, "cname = ? and operate_phone = ? ", new String[]{cname,operate_phone});
		return num > 0;
	}
	
	public Cursor query(String tablename,String cname,String operate_phone){
		return db.query(tablename, null, "cname = ? and operate_phone = ? ", new String[]{cname,operate_phone}, null, null, null);
	}
	
	public boolean update(String tablename,ContentValues values,String whereClause, String[] whereArgs) {
		int num = db.update(tablename, values, whereClause, whereArgs);
		return num > 0;
	}
}
