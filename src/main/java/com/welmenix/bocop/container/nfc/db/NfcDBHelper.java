/*
 * Creates the "mopcard" SQLite database at schema version 1, with one bankname table holding an
 * auto-increment id plus name and no text columns. SQLiteOpenHelper calls onCreate the first time
 * the file is opened and calls onUpgrade when the version passed to super rises.
 */
package com.welmenix.bocop.container.nfc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratania.ofa.log.Logger;

public class NfcDBHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "mopcard";
	public static final String TB_NAME = "bankname";
	private final String bankname = " create table " + TB_NAME + " (" + "id integer primary key autoincrement," + "name          varchar(8) ," + "no            varchar(8))";

	public NfcDBHelper(Context context) {
		super(context, DB_NAME, null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.i("SQLiteOpenHelper", "create database");
		db.execSQL(bankname);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS mopcard");
		Logger.d("SQLiteOpenHelper--->Version ", oldVersion + "  " + newVersion);

		onCreate(db);
	}
}
