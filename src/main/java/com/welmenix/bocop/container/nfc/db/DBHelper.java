/*
 * Creates the card-name table when the database file is first opened at schema version 1; when the
 * version changes, onUpgrade logs the old and new versions and then calls onCreate again.
 */
package com.welmenix.bocop.container.nfc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratania.ofa.log.Logger;

/**
 * 数据库建立、更新
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "mopcard";
	public static final String TB_NAME = "bankname";

	private final String bankname = " create table " + TB_NAME + " ("
			+ "id integer primary key autoincrement," + "name          varchar(8) ,"
			+ "no            varchar(8))";

	public DBHelper(Context context) {
		// Version 1 is passed here; raising it makes the framework call onUpgrade on databases
		// created with an older version.
		super(context, DB_NAME, null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.i("SQLiteOpenHelper", "create database");

		db.execSQL(bankname);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + "mopcard");
		Logger.d("SQLiteOpenHelper--->Version ", oldVersion+"  "+newVersion);
		onCreate(db);

	}
}
