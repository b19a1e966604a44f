/*
 * Reads and writes the launcher's container.db, which holds apps in appInfo and their places on
 * the launcher grid in positionInfo. The inner helper creates the schema at version 3 and hands
 * older versions to DatabaseMigration. open builds the helper and sets the static
 * PageScrollState.opened flag, which every LauncherDb instance shares, and close clears it. Most
 * methods fetch the helper's writable database, run one query or a short transaction, and close
 * that database before returning. The row with appcode '999999' is a special entry that is marked
 * group 9 on read and kept out of getMaxPosition.
 */
package com.welmenix.bocop.base.database.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.favorate.FavoriteAppCriteria;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LauncherDb
{
	/**
	 * Set only by open; the other methods fetch their own database from dbHelper.
	 */
	private SQLiteDatabase database = null;
	/**
	 * Null until open succeeds; most methods use it without a null check, and only
	 * insertLauncherApp and getMaxPosition create it on demand.
	 */
	private LauncherDbHelper dbHelper = null;
	private Context context;
	private static LauncherDb instance = new LauncherDb(BaseApplication.mContext);

	public LauncherDb(Context context){
		this.context = context;
	}

	public boolean open()
	{
		boolean isSuccess = true;
		// The flag is static, so once any instance has opened, another instance's open returns
		// false and leaves its own helper unset.
		if(PageScrollState.opened) {
			isSuccess = false;
		} else {
			dbHelper = new LauncherDbHelper(context);
			database = dbHelper.getWritableDatabase();
			PageScrollState.opened = true;
		}
		return isSuccess;
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if(null != database) {
			database.close();
		}
		if(null != dbHelper) {
			dbHelper.close();
		}
		// The flag is cleared even when this instance opened nothing, which also resets it for
		// every other instance.
		PageScrollState.opened = false;
	}

	public boolean hasAppInfo() {
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		Boolean hasAppInfo = false;
		Cursor cursor = sdb.query("appInfo", null, null, null, null, null, null);
		// moveToFirst is true exactly when the table has at least one row.
		hasAppInfo = cursor.moveToFirst();
		cursor.close();
		sdb.close();
		return hasAppInfo;
	}

	/**
	 * 删除应用
	 */
	public boolean deleteApp(AppPosition app) {
		boolean success = false;
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		// For a null app nothing is deleted and false is returned.
		if(app != null) {
			sdb.beginTransaction();
			int id = sdb.delete("appInfo", "appcode = ?", new String[]{String.valueOf(app.getAppCode())});
			sdb.setTransactionSuccessful();
			sdb.endTransaction();
			sdb.close();
			// delete returns the number of removed rows, so success is true even when no row had
			// that app code.
			if(id >= 0) {
				success = true;
			}
		}
		return success;
	}

	/**
	 *  获取所有app
	 */
	public List<LauncherApp> getLauncherApps() {
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		List<LauncherApp> list = new ArrayList<LauncherApp>();
		Cursor c = sdb.query("appInfo", null, null, null, null, null, null);
		if(c.moveToFirst()) {
			do {
				LauncherApp app = new LauncherApp();
				// Columns are read by position in the appInfo layout: 1 appcode, 2 name, 3
				// packagename, 4 iconurl, 5 version. Reordering the table would break this
				// mapping.
				app.setAppcode(c.getString(1));
				app.setName(c.getString(2));
				app.setIcon(c.getString(4));
				app.setPakagename(c.getString(3));
				app.setVersion(c.getString(5));
				list.add(app);
			} while(c.moveToNext());
		}
		c.close();
		sdb.close();
		return list;
	}

	public ArrayList<FavoriteAppCriteria> getFavoriteAppCriteriaList() {
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		ArrayList<FavoriteAppCriteria> list = new ArrayList<>();
		Cursor c = sdb.query("appInfo", null, null, null, null, null, null);
		if(c.moveToFirst()) {
			do {
				FavoriteAppCriteria appCriteria = new FavoriteAppCriteria();
				// The criteria reuse appInfo columns: appcode becomes the client key and version
				// becomes the app version.
				appCriteria.setClientkey(c.getString(1));
				appCriteria.setAppversion(c.getString(5));
				list.add(appCriteria);
			} while(c.moveToNext());
		}
		c.close();
		sdb.close();
		return list;
	}


	/**
	 * 清空表，并记录所有数据
	 */
	public boolean replaceAppInfo(List<LauncherApp> applist) {
		boolean success = false;
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		// This delete runs outside the transaction that wraps the inserts below; an empty list
		// simply leaves the table cleared and returns true.
		int id = sdb.delete("appInfo", null, null);
		if(id >= 0) {

			sdb.beginTransaction();
			int size = applist.size();
			for (int i = 0; i < size; i++) {
				LauncherApp app = applist.get(i);
				ContentValues values = new ContentValues();
				values.put("appcode", app.getAppcode());
				values.put("name", app.getName());
				values.put("packagename", app.getPakagename());
				values.put("iconurl", app.getIcon());
				values.put("version", app.getVersion());
				// The insert result is not checked, so a row rejected for a null appcode or name
				// still leaves success true; onlyLogin and isUpdate stay null.
				sdb.insert("appInfo", "name", values);
			}

			sdb.setTransactionSuccessful();
			sdb.endTransaction();
			sdb.close();
			success = true;
		}
		return success;
	}

	/**
	 * 插入功能块
	 */
	public boolean insertLauncherApp(Context context, LauncherApp app) {
		// Unlike most methods, this one builds a helper from the caller's context when open was
		// never run, and it logs the app as JSON.
		if(dbHelper==null){
			dbHelper = new LauncherDbHelper(context);
			Logger.e("insertLauncherApp dbHelper == null ---app ---> " + new Gson().toJson(app));
		}
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		sdb.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("appcode", app.getAppcode());
		values.put("name", app.getName());
		values.put("packagename", app.getPakagename());
		values.put("iconurl", app.getIcon());
		values.put("version", app.getVersion());
		values.put("isUpdate", app.getIsUpdate());
		// appInfo has no unique constraint on appcode, so inserting the same app twice adds a
		// second row; true is returned whatever insert reported.
		sdb.insert("appInfo", "name", values);
		sdb.setTransactionSuccessful();
		sdb.endTransaction();
		sdb.close();
		return true;
	}

	/**
	 * 更新功能块
	 */
	public boolean updateLauncherApp(Context context, LauncherApp app) {
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		sdb.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("name", app.getName());
		values.put("packagename", app.getPakagename());
		values.put("iconurl", app.getIcon());
		values.put("version", app.getVersion());
		values.put("isUpdate", app.getIsUpdate());
		// Every row with this appcode is updated while appcode itself stays unchanged; true is
		// returned even when no row matched.
		sdb.update("appInfo", values, "appcode = ?", new String[]{String.valueOf(app.getAppcode())});
		sdb.setTransactionSuccessful();
		sdb.endTransaction();
		sdb.close();
		return true;
	}

	public boolean insertPosition(AppPosition app) {
		boolean success = false;
		if(app != null) {
			SQLiteDatabase sdb = dbHelper.getWritableDatabase();
			Logger.e("insertPositionInfo sdb1 = null ---" + (sdb==null));
			sdb.beginTransaction();
			ContentValues values = new ContentValues();
			// New positions always go on page 0, and positioninfile and filecode stay null.
			values.put("pagenum", 0);
			values.put("position", app.getPosition());
			values.put("appcode", app.getAppCode());
			long id = sdb.insert("positionInfo", "appcode", values);
			sdb.setTransactionSuccessful();
			sdb.endTransaction();
			sdb.close();
			if(id >= 0) {
				success = true;
			}
		}
		return success;
	}

	/**
	 * 更新应用位置信息
	 */
	public boolean updatePosition(AppPosition app) {
		boolean success = false;
		if(app != null) {
			Log.w("LaucherDataBase","执行单个位置更新操作"+new Gson().toJson(app));
			SQLiteDatabase sdb = dbHelper.getWritableDatabase();
			sdb.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("position", app.getPosition());
			// Only the position column changes, and it changes for every row with this app code.
			int id = sdb.update("positionInfo", values, "appcode = ?", new String[]{String.valueOf(app.getAppCode())});
			sdb.setTransactionSuccessful();
			sdb.endTransaction();
			sdb.close();
			if(id >= 0) {
				success = true;
			}
		}
		return success;
	}

	/**
	 * 删除 -- 位置信息
	 */
	public boolean deletePosition(AppPosition app) {
		boolean success = false;
		if(app != null) {
			Log.i("LaucherDataBase","删除位置信息"+new Gson().toJson(app));
			SQLiteDatabase sdb = dbHelper.getWritableDatabase();
			sdb.beginTransaction();
			int id = sdb.delete("positionInfo", "appcode = ?", new String[]{String.valueOf(app.getAppCode())});
			sdb.setTransactionSuccessful();
			sdb.endTransaction();
			sdb.close();
			if(id >= 0) {
				success = true;
			}
		}
		return success;
	}

	/**
	 * 判断是否存在位置信息
	 */
	public boolean hasPositionInfo() {
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		Boolean hasAppInfo = false;
		Cursor cursor = sdb.query("positionInfo", null, null, null, null, null, null);
		hasAppInfo = cursor.moveToFirst();
		cursor.close();
		sdb.close();
		return hasAppInfo;
	}

	/**
	 * 获取最大位置
	 */
	public int getMaxPosition() {
		// Creates the helper on demand from the stored context when open was never run.
		if(dbHelper == null){
			dbHelper = new LauncherDbHelper(context);
		}

		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		int position = -1;
		// The '999999' row is excluded so its parked value of 2147483646 cannot win; with other
		// positions 0, 1 and 4 the result is 4. max() always yields one row, holding SQL NULL when
		// no other row exists.
		Cursor c = sdb.query("positionInfo", new String[]{"max(position)"}, "appcode != '999999'", null, null, null, null);
		if(c.moveToFirst()) {
			position = c.getInt(c.getColumnIndex("max(position)"));

		}
		c.close();
		sdb.close();
		return position;
	}

	/**
	 * 获取外层应用位置信息
	 */
	public List<AppPosition> getPositions() {
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		List<AppPosition> list = new ArrayList<AppPosition>();
		// Grouping by position returns one row per position value in ascending order; when two
		// apps share a position only one comes back, and SQLite chooses which.
		Cursor c = sdb.query("positionInfo", null, null, null, "position", null, "position");
		if(c.moveToFirst()) {
			do {
				AppPosition apppos = new AppPosition();
				apppos.setPosition(c.getInt(c.getColumnIndex("position")));
				String appcode = c.getString(c.getColumnIndex("appcode"));
				String filecode = c.getString(c.getColumnIndex("filecode"));
				// Each row becomes an entry by kind: appcode '999999' gives group 9, a non-empty
				// filecode leaves the entry with only its position, and any other row gives group
				// 1 with its app code.
				if("999999".equals(appcode)) {
					apppos.setAppCode(appcode);
					apppos.setGroup(9);
				} else if(filecode != null && !"".equals(filecode)) {

				} else {
					apppos.setAppCode(appcode);
					apppos.setGroup(1);
				}
				list.add(apppos);
			} while(c.moveToNext());
		}
		c.close();
		sdb.close();
		return list;
	}

	/**
	 * 保存当前位置
	 */
	public boolean savePositions(int pagenum, List<AppPosition> indexs) {
		Log.i("LaucherDataBase","保存外层应用位置信息："+new Gson().toJson(indexs));
		boolean success = false;
		// A null or empty list returns false and leaves positionInfo untouched.
		if(indexs != null && !indexs.isEmpty()) {
			SQLiteDatabase sdb = dbHelper.getWritableDatabase();
			// The whole table is cleared before the new rows go in, so the list must hold every
			// position to keep.
			if(sdb.delete("positionInfo", null, null) < 0) {

			} else {
				sdb.beginTransaction();
				int size = indexs.size();
				for(int i = 0; i < size; i++) {
					AppPosition position = indexs.get(i);
					// Group 9 entries keep their stored position, while all others are numbered by
					// list index: for [A, S(group 9, 2147483646), B], A gets 0, S keeps 2147483646
					// and B gets 2.
					if(9 == position.getGroup()) {
						ContentValues values = new ContentValues();
						// Every row written in this call gets the same pagenum argument.
						values.put("pagenum", pagenum);
						values.put("position", position.getPosition());
						values.put("positioninfile", 0);
						values.put("appcode", position.getAppCode());
						sdb.insert("positionInfo", "appcode", values);
					} else {
						ContentValues values = new ContentValues();
						values.put("pagenum", pagenum);
						values.put("position", i);
						values.put("positioninfile", 0);
						values.put("appcode", position.getAppCode());
						sdb.insert("positionInfo", "appcode", values);
					}
				}

				sdb.setTransactionSuccessful();
				sdb.endTransaction();
				sdb.close();
				success = true;
			}
		}
		return success;
	}

	/**
	 * 根据appcode删除位置信息
	 */
	public boolean deletePositionByAppCode(String dbAppcode) {
		boolean success = false;
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		sdb.beginTransaction();
		// String.valueOf turns a null code into the text "null", which then matches only rows
		// holding that literal.
		int id = sdb.delete("positionInfo", "appcode = ?", new String[]{String.valueOf(dbAppcode)});
		sdb.setTransactionSuccessful();
		sdb.endTransaction();
		sdb.close();
		if(id >= 0) {
			success = true;
		}
		return success;
	}

	/**
	 * 根据appcode删除应用
	 */
	public boolean deleteAppInfoByCode(String dbAppcode) {
		boolean success = false;
		SQLiteDatabase sdb = dbHelper.getWritableDatabase();
		sdb.beginTransaction();
		// Uses the same matching as deletePositionByAppCode, but applies it to appInfo; the code's
		// positionInfo rows are left in place.
		int id = sdb.delete("appInfo", "appcode = ?", new String[]{String.valueOf(dbAppcode)});
		sdb.setTransactionSuccessful();
		sdb.endTransaction();
		sdb.close();
		if(id >= 0) {
			success = true;
		}
		return success;
	}

	/**
	 * Opens container.db at version 3: a fresh install gets the tables straight from onCreate, and
	 * an existing version 1 or 2 file goes through onUpgrade.
	 */
	private class LauncherDbHelper extends SQLiteOpenHelper
	{

		public LauncherDbHelper(Context context)
		{
			super(context, "container.db", null, 3);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// These are the same statements DatabaseMigration runs on the 1→3 path, so both routes
			// end with the same three tables.
			db.execSQL("create table appInfo(tid integer primary key       not null,appcode char(10)              not null,name char(20)              not null,packagename char(50),iconurl char(50),version char(20),onlyLogin char(5),isUpdate int )");
			db.execSQL("create table positionInfo(tid integer primary key       not null,pagenum int              \tnot null,position int  ,positioninfile int , appcode char(10),filecode char(10) )");
			db.execSQL("create table fileInfo(tid integer primary key       not null,filecode char(10)              not null,name char(20)              not null )");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// 按版本准备升级语句，再备份旧表、建表、导入数据
			DatabaseMigration migration = new DatabaseMigration(db, oldVersion, newVersion);
			// Failures are logged and then thrown, so the helper rolls back the upgrade and keeps
			// the old version.
			if (!migration.prepare()) {
				Log.i("LaucherDataBase","初始化数据异常，不能备份数据库");
				// Reached for any version pair other than 1→3 or 2→3, for example old 3 and new 4.
				throw new IllegalStateException("database upgrade preparation failed");
			} else if (migration.migrate()) {
				Log.i("LaucherDataBase","数据库升级成功！");
			} else {
				Log.i("LaucherDataBase","数据库升级异常！");
				throw new IllegalStateException("database upgrade failed");
			}
		}

	}

}
