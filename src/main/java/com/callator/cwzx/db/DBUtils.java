/*
 * Wraps one writable handle on the shared database for inserting, looking up, deleting and
 * updating rows in the message table. The constructor opens the handle, so callers create an
 * instance, use it, then call closeDB.
 */
package com.callator.cwzx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils{
	private MySQLiteOpenHelper helper;
	private SQLiteDatabase db;
	private Context context;
	
	public DBUtils(Context context){
		this.context = context;
		helper = new MySQLiteOpenHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * Returns true only when SQLite reports a new row id; insert yields -1 on failure, such as a
	 * duplicate mesKey.
	 */
	public boolean insert(ContentValues values){
		long num = db.insert(MySQLiteOpenHelper.MESSAGE, null, values);
		return num > 0;
	}
	
	public Cursor query(String username,String corp){
		return db.query(MySQLiteOpenHelper.MESSAGE, null, "username=? and corp=?", new String[]{username,corp}, null, null, null);
	}
	
	public boolean delete(String key){
		int num = db.delete(MySQLiteOpenHelper.MESSAGE, "mesKey = ?", new String[]{key});
		return num > 0;
	}
	
	public boolean update(ContentValues values,String whereClause, String[] whereArgs) {
		int num = db.update(MySQLiteOpenHelper.MESSAGE, values, whereClause, whereArgs);
		return num > 0;
	}
	
	public void closeDB(){
		db.close();
	}
	
	public void alter(){
		db.execSQL("alter table message add column tcorp text");
	}
}
