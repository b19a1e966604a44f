package com.dratania.ofa.db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * 映射引擎使用的数据库
 */
public class BocopDb {

	private final SQLiteDatabase db;

	public BocopDb(SQLiteDatabase db) {
		this.db = db;
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	/**
	 * 表中的记录数
	 */
	public long queryTableRecord(String tableName) {
		return DatabaseUtils.queryNumEntries(db, tableName);
	}
}
