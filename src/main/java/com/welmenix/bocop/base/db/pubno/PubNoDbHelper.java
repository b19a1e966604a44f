package com.welmenix.bocop.base.db.pubno;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 公众号库 pubno.db：已订阅公众号 pno_info、其菜单 menu_info、其消息 pno_msg。
 */
public class PubNoDbHelper extends SQLiteOpenHelper {

	public PubNoDbHelper(Context context) {
		super(context, "pubno.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// menu_info 的列序即 PnoMenuDao.queryAll 按位置读取的顺序
		db.execSQL("CREATE TABLE menu_info (id TEXT PRIMARY KEY, pnoId TEXT, title TEXT, url TEXT, level TEXT, barType TEXT, parent TEXT)");
		db.execSQL("CREATE TABLE pno_info (pnoId TEXT PRIMARY KEY, title TEXT, logo TEXT, description TEXT, subStatus TEXT, userId TEXT)");
		db.execSQL("CREATE TABLE pno_msg (msgId TEXT PRIMARY KEY, pnoId TEXT, msgType TEXT, msgTitle TEXT, msgAbstract TEXT, msgPic TEXT, createDate TEXT, isRead TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
