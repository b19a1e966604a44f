/*
 * Creates and migrates the SQLite file containers.db through Android's SQLiteOpenHelper. Table
 * schemas are kept as SQL strings in fields; onCreate runs four of them for a new file, and
 * onUpgrade applies steps chosen by the exact old and new version pair. PushMessageStore opens its
 * connections through this helper and reads and writes the msgList_Table created here.
 */
package com.welmenix.bocop.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratania.ofa.log.Logger;

/**
 * 建立Sqlite数据连接对象
 */
public class ContainersDbHelper extends SQLiteOpenHelper {

	/**
	 * Tracks download progress per thread; url is declared as char, which SQLite stores with text
	 * affinity.
	 */
	private final String downloadInfoSql = "create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)";
	/* create appInfo table */
	private final String appInfoSql = " create table appInfo (id integer primary key autoincrement," +
			"clientkey          varchar(8) ," +
			"appname            varchar(20)," +
			"appbrief           varchar(20)," +
			"logourl            varchar(50)," +
			"appurl             varchar(50)," +
			"packagename        varchar(50)," +
			"appversion         varchar(20)," +
			"flag               varchar(8)," +
			"updatetime         varchar(20)," +
			"downloadcount      varchar(20)," +
			"appfilesize        varchar(20)," +
			"appstar            varchar(20)," +
			"categorycode       varchar(20))";
	/* create categoryInfo table */
	private final String categoryInfoSql = "create table categoryInfo ( id integer primary key autoincrement," +
			"categorycode varchar(20)," +
			"categoryname varchar(20)," +
			"categoryversion varchar(20) )";
	
	/* create appListInfo table */
	private final String appListSql = " create table appList(id integer primary key autoincrement," +
			"name               varchar(50)," +
			"description        varchar(255)," +
			"brand_name         varchar(20)," +
			"imageUrl           varchar(255)," +
			"download           varchar(11)," +
			"catalog            varchar(255)," +
			"area               varchar(255)," +
			"star               varchar(2)," +
			"appfilesize        varchar(5)," +
			"version            varchar(11)," +
			"appversion         varchar(20)," +
			"clientkey          varchar(8)," +
			"packagename        varchar(50))";
	/* create msgListInfo table */
	private final String msgListSql =  " create table msgList_Table(id integer primary key autoincrement," +
	"msgId    varchar(18) ," +
	"msgContent   varchar(200)," +
	"msgType   varchar(20)," +
	"isRead   varchar(10)," +
	"userId   varchar(30))";
		
	/* create wavetradebillInfo table */
	private final String wavetradebillInfoSql = " create table wavetradebillInfo (id integer primary key autoincrement," +
	"userid \t\t\t   varchar(50)    ," +
	"no          \t\t   varchar(8)     ," +
	"payUsrId            varchar(8)    ," +
	"payAccount          varchar(38)    ," +
	"payLmtamt           varchar(22)    ," +
	"payRealName         varchar(12)    ," +
	"payPhone            varchar(70)    ," +
	"incomeUsrId         varchar(33)     ," +
	"incomeAccount       varchar(35)    ," +
	"incomeLmtamt        varchar(140)    ," +
	"incomeRealName      varchar(23)    ," +
	"incomePhone         varchar(23)    ," +
	"money               varchar(23)    ," +
	"originateDate       varchar(23)    ," +
	"overDate            varchar(23)    ," +
	"state       \t\t   varchar(10)    )";

	/**
	 * The helper does not open the file here; the first getWritableDatabase or getReadableDatabase
	 * call does, and Android then runs onCreate for a file with no version or onUpgrade when the
	 * stored version is below 3.
	 */
	public ContainersDbHelper(Context context) {
		//当修改了数据库结构时，将版本号version+1
		super(context, "containers.db", null, 3);
		
	}

	/**
	 * Runs only when the file is new; the helper wraps it in a transaction, so if any statement
	 * throws, the file keeps no version and the next open runs onCreate again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		/* create downloadInfo table */
		db.execSQL(downloadInfoSql);
		Logger.d("SQLiteOpenHelper", "create downloadInfo");
		
		/* create wavetradebillInfo table */
		db.execSQL(wavetradebillInfoSql);
		Logger.d("SQLiteOpenHelper", "create wavetradebillInfo");
		
		/* create msgList table */
		db.execSQL(msgListSql);
		Logger.d("SQLiteOpenHelper", "create msgListsSql");
		
		/* create appListInfo table */
		db.execSQL(appListSql);
		Logger.d("SQLiteOpenHelper", "create appListInfo");
	}

	/**
	 * Each branch matches one exact old/new pair, so with version 3 as the target only the 1-to-3
	 * and 2-to-3 branches can run; the 1-to-2 branch needs the constructor version set to 2. Any
	 * other pair, for example 3 to 4, changes nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//当修改了数据库版本后，需要在此更新表结构，以保证用户版本升级后表结构的正确性
		if(oldVersion==1&&newVersion==2){				//新增消息列表
			db.execSQL(msgListSql);
			Logger.d("SQLiteOpenHelper", "create msgListsSql");
		}
		// A version-1 file gets both msgList_Table and appList, then appInfo and categoryInfo are
		// dropped; IF EXISTS keeps a drop from failing when a table is absent.
		if(oldVersion==1&&newVersion==3){
			//1.创建新表
			db.execSQL(msgListSql);
			Logger.d("SQLiteOpenHelper", "create msgListsSql");
			db.execSQL(appListSql);
			Logger.d("SQLiteOpenHelper", "create appListInfo");
			//2.删除旧表
			db.execSQL("DROP TABLE IF EXISTS " + "appInfo");
			db.execSQL("DROP TABLE IF EXISTS " + "categoryInfo");
			
		}
		// A version-2 file already has msgList_Table from the 1-to-2 step, so only appList is
		// created before the same two drops.
		if(oldVersion==2&&newVersion==3){
			//1.创建新表
			db.execSQL(appListSql);
			Logger.d("SQLiteOpenHelper", "create appListInfo");
			//2.删除旧表
			db.execSQL("DROP TABLE IF EXISTS " + "appInfo");
			db.execSQL("DROP TABLE IF EXISTS " + "categoryInfo");
		}
		
	}
}
