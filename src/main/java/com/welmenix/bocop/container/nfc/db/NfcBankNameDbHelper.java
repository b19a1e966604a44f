/*
 * Stores and searches bank name rows in the bankname table that NfcDBHelper creates. The
 * constructor opens one writable database, and every method reuses it until close is called.
 * Inserts can be grouped between beginTransaction and commit, and queryLike turns matching rows
 * back into NfcBankNameItem objects.
 */
package com.welmenix.bocop.container.nfc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmenix.bocop.container.nfc.bean.NfcBankNameItem;

import java.util.ArrayList;

public class NfcBankNameDbHelper {

	private Context mcontext;
	private NfcDBHelper helper;
	private SQLiteDatabase db;

	public NfcBankNameDbHelper(Context context) {
		mcontext = context;
		helper = new NfcDBHelper(mcontext);
		db = helper.getWritableDatabase();
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void commit() {
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Returns the new row id, or -1 if SQLiteDatabase.insert fails.
	 */
	public long insert(NfcBankNameItem item) {
		ContentValues cv = new ContentValues();
		cv.put("name", item.getName());
		cv.put("no", item.getNo());
		return db.insert("bankname", null, cv);
	}

	public int clear() {
		return db.delete("bankname", null, null);
	}

	public int rows() {
		Cursor cr = db.rawQuery("select * from 'bankname'",
				null);
		return cr.getCount();
	}

	/**
	 * Finds no anywhere in the column, e.g. "12" matches "0123" and "1299". Any % or _ inside no
	 * also acts as a wildcard.
	 */
	public ArrayList<NfcBankNameItem> queryLike(String no) {
		Cursor cr = db.query("bankname", null, " no like ? ", new String[] { "%" + no + "%" }, null,
				null, null);
		ArrayList<NfcBankNameItem> list = new ArrayList<NfcBankNameItem>();
		while (cr.moveToNext()) {
			list.add(cursorToBean(cr));
		}
		return list;
	}

	/**
	 * Reads columns by name, so it works with the select-all projection that queryLike passes.
	 */
	private NfcBankNameItem cursorToBean(Cursor cr) {
		NfcBankNameItem item = new NfcBankNameItem();
		item.setName(cr.getString(cr.getColumnIndex("name")));
		item.setNo(cr.getString(cr.getColumnIndex("no")));
		return item;
	}
}
