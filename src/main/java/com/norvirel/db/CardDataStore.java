package com.norvirel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地卡数据：每条记录为 (应用号, 标签, 长度, 十六进制值)。
 * 默认应用状态字节记在应用号 0 下（低4位：已个人化的应用，高4位：默认应用）。
 */
public class CardDataStore extends SQLiteOpenHelper {
	private static final String TABLE = "card_record";
	private SQLiteDatabase db;

	public CardDataStore(Context context) {
		super(context, "card_data.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (app INTEGER, tag TEXT, length INTEGER, value TEXT, PRIMARY KEY (app, tag))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	/** 写入记录，同应用同标签的旧记录被覆盖。 */
	public void insertRecord(String tag, int length, String value, int appNumber) {
		ContentValues values = new ContentValues();
		values.put("app", appNumber);
		values.put("tag", tag);
		values.put("length", length);
		values.put("value", value);
		db.replace(TABLE, null, values);
	}

	/** 返回 {标签, 长度, 值}；没有记录返回 null。 */
	public Object[] findRecord(String tag, int appNumber) {
		Cursor cursor = db.query(TABLE, new String[] { "tag", "length", "value" }, "app=? AND tag=?",
				new String[] { String.valueOf(appNumber), tag }, null, null, null);
		try {
			return cursor.moveToFirst() ? new Object[] { cursor.getString(0), cursor.getInt(1), cursor.getString(2) } : null;
		} finally {
			cursor.close();
		}
	}

	public void updateRecord(String tag, int length, String value, int appNumber) {
		ContentValues values = new ContentValues();
		values.put("length", length);
		values.put("value", value);
		db.update(TABLE, values, "app=? AND tag=?", new String[] { String.valueOf(appNumber), tag });
	}

	/** append 为 true 时把 value 接在原值后、条数加 count；否则以 value、count 替换。返回状态字。 */
	public String appendValue(String tag, int count, String value, boolean append, int appNumber) {
		Object[] record = findRecord(tag, appNumber);
		if (record == null) {
			return "8002";
		}
		if (append) {
			count += (Integer) record[1];
			value = record[2] + value;
		}
		updateRecord(tag, count, value, appNumber);
		return "9000";
	}

	/** 删除该应用的全部记录。 */
	public void clearTable(int appNumber) {
		db.delete(TABLE, "app=?", new String[] { String.valueOf(appNumber) });
	}

	public String getDefaultAppStatus() {
		Object[] record = findRecord("default-app", 0);
		return record == null ? "00" : String.valueOf(record[2]);
	}

	public void updateAppStatus(String key, int length, String value) {
		insertRecord(key, length, value, 0);
	}
}
