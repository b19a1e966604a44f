/*
 * Keeps a local SQLite table of card names and numbers, opened for writing as soon as an instance
 * is built. Callers insert rows, wipe the table, count rows or search by number, and may group
 * writes between beginTransaction and commit; close releases the handle when done.
 */
package com.welmenix.bocop.container.nfc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmenix.bocop.container.nfc.bean.BankNameItem;

import java.util.ArrayList;

/**
 * 卡名及相关信息的数据库操作类
 */
public class BankNameDbHelper {
	private DBHelper helper;
	private SQLiteDatabase db;
	private Context mcontext;

	public BankNameDbHelper(Context context) {
		mcontext = context;
		helper = new DBHelper(mcontext);
		// The writable database is opened here, so every method below works on this one handle
		// until close is called.
		db = helper.getWritableDatabase();
	}

	// 关闭数据库
	public void close() {
		if (db != null) {
			db.close();
		}
	}

	// 开启事务
	public void beginTransaction() {
		db.beginTransaction();
	}

	// 事务成功并提交
	public void commit() {
		// Only valid after beginTransaction on the same handle; it marks that transaction
		// successful and then ends it so its writes are kept.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public long insert(BankNameItem item) {
		ContentValues values = new ContentValues();
		values.put("name", item.getName());
		values.put("no", item.getNo());
		return db.insert(DBHelper.TB_NAME, null, values);
	}

	public int clear() {
		return db.delete(DBHelper.TB_NAME, null, null);
	}

	public int rows() {
		Cursor cursor = db.rawQuery("select * from '" + DBHelper.TB_NAME + "'",
				null);
		return cursor.getCount();
	}

	public ArrayList<BankNameItem> queryLike(String prefixNo) {
		String table = DBHelper.TB_NAME;
		String selection = " no like ? ";
		// The value is wrapped in percent signs on both sides, so a row matches when its no
		// contains it anywhere, e.g. "6222" matches "1062229"; an empty string matches every row.
		String[] selectionArgs = { "%" + prefixNo + "%" };
		String[] columns = null;

		Cursor cursor = db.query(table, columns, selection, selectionArgs,
				null, null, null);

		ArrayList<BankNameItem> items = new ArrayList<BankNameItem>();
		while (cursor.moveToNext()) {
			items.add(cursorToBean(cursor));
		}
		return items;
	}

	private BankNameItem cursorToBean(Cursor cursor) {
		BankNameItem item = new BankNameItem();
		item.setName(cursor.getString(cursor.getColumnIndex("name")));
		item.setNo(cursor.getString(cursor.getColumnIndex("no")));
		return item;
	}
}
