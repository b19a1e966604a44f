/*
 * Stores public-account menu entries in the menu_info table reached through PubNoDbHelper, mapping
 * each PubNoMenu to seven columns keyed by id. Every public method except queryAllCursor opens its
 * own database from the helper and closes it before returning. The private insert and update take
 * a database from the caller, which lets savePnoMenuList and updatePnoList run a whole list inside
 * one transaction. saveOrUpdatePnoMenu chooses between insert and update by first looking the id
 * up with query, and saveOrUpdatePnoList repeats that for each entity.
 */
package com.welmenix.bocop.base.db.pubno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 公众号菜单数据访问类 <br/>
 */
public class PnoMenuDao extends BaseBean {
	/**
	 * Column names used both as ContentValues keys and in where clauses. queryAll reads columns by
	 * position, so the table's column order must match the PubNoMenu constructor order: id, pnoId,
	 * title, url, level, barType, parent.
	 */
	private String ID = "id";
	private String PNOID = "pnoId";
	private String TITLE = "title";
	private String URL = "url";
	private String LEVEL = "level";
	private String BARTYPE = "barType";
	private String PARENT = "parent";

	private PubNoDbHelper helper;

	public PnoMenuDao(Context context) {
		helper = new PubNoDbHelper(context);
	}

	/**
	 * 新增一条数据
	 * 
	 * @param entity
	 * @return
	 */
	public long insert(PubNoMenu entity) {
		// Opens a writable database, delegates to the private insert, and closes it. The result is
		// the new row id, or -1 if SQLite rejected the row.
		SQLiteDatabase db = helper.getWritableDatabase();
		long rowId = insert(entity, db);
		db.close();
		return rowId;

	}

	private long insert(PubNoMenu entity, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(PNOID, entity.getPnoId());
		values.put(TITLE, entity.getTitle());
		values.put(ID, entity.getId());
		values.put(URL, entity.getUrl());
		values.put(LEVEL, entity.getLevel());
		values.put(BARTYPE, entity.getBarType());
		values.put(PARENT, entity.getParent());
		// TITLE is the null-column hack, used only if values were empty. All seven keys are always
		// put, even with null values, so it never applies here.
		long rowId = db.insert("menu_info", TITLE, values);
		return rowId;
	}

	/**
	 * 把公众号的所有菜单都删掉
	 * 
	 * @param pnoid
	 * @return
	 */
	public int deleteByPnoid(String pnoid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The string concatenation turns a null pnoid into the text "null", so a null argument
		// matches rows stored with that literal instead of throwing. Returns the number of deleted
		// rows, 0 when none match.
		int updateCount = db.delete("menu_info", PNOID + " = ?",
				new String[] { "" + pnoid });
		db.close();
		return updateCount;
	}

	/**
	 * 删除一条菜单数据
	 * 
	 * @param id
	 * @return
	 */
	public int deleteById(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int updateCount = db.delete("menu_info", ID + " = ?",
				new String[] { "" + id });
		db.close();
		return updateCount;
	}

	/**
	 * 更新一条菜单数据
	 * 
	 * @param entity
	 * @return
	 */
	public int update(PubNoMenu entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int updateCount = update(entity, db);
		db.close();
		return updateCount;
	}

	/**
	 * Writes every column except id, which serves only as the match key. A result of 0 means no
	 * row had that id, and nothing is inserted in that case.
	 */
	private int update(PubNoMenu entity, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(PNOID, entity.getPnoId());
		values.put(TITLE, entity.getTitle());
		values.put(URL, entity.getUrl());
		values.put(LEVEL, entity.getLevel());
		values.put(BARTYPE, entity.getBarType());
		values.put(PARENT, entity.getParent());
		int updateCount = db.update("menu_info", values, ID
				+ " = ?", new String[] { entity.getId() });
		return updateCount;
	}

	/**
	 * 根据菜单id标识查询一条记录
	 * 
	 * @param id
	 * @return
	 */
	public PubNoMenu query(String id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("menu_info", new String[] { ID,
				PNOID, TITLE, URL, LEVEL, BARTYPE, PARENT }, ID + "=?",
				new String[] { id }, null, null, null);
		PubNoMenu trans = null;
		// Reads at most the first matching row and then breaks, so the result is null when the id
		// is absent.
		while (cursor.moveToNext()) {
			String _id = cursor.getString(cursor.getColumnIndex(ID));
			String name = cursor.getString(cursor.getColumnIndex(TITLE));
			String pnoid = cursor.getString(cursor.getColumnIndex(PNOID));
			String url = cursor.getString(cursor.getColumnIndex(URL));
			String level = cursor.getString(cursor.getColumnIndex(LEVEL));
			String barType = cursor.getString(cursor.getColumnIndex(BARTYPE));
			String parent = cursor.getString(cursor.getColumnIndex(PARENT));
			trans = new PubNoMenu(_id, pnoid, name, url, level, barType, parent);
			break;
		}
		cursor.close();
		db.close();
		return trans;
	}

	/**
	 * 根据公众号id查询所有的菜单记录
	 * 
	 * @param pnoid
	 * @return
	 */
	public List<PubNoMenu> queryMenusByPnoid(String pnoid) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("menu_info", new String[] { ID,
				PNOID, TITLE, URL, LEVEL, BARTYPE, PARENT }, PNOID + "=?",
				new String[] { "" + pnoid }, null, null, null);
		List<PubNoMenu> list = new ArrayList<PubNoMenu>();
		while (cursor.moveToNext()) {
			String _id = cursor.getString(cursor.getColumnIndex(ID));
			String name = cursor.getString(cursor.getColumnIndex(TITLE));
			String _pnoid = cursor.getString(cursor.getColumnIndex(PNOID));
			String url = cursor.getString(cursor.getColumnIndex(URL));
			String level = cursor.getString(cursor.getColumnIndex(LEVEL));
			String barType = cursor.getString(cursor.getColumnIndex(BARTYPE));
			String parent = cursor.getString(cursor.getColumnIndex(PARENT));
			PubNoMenu trans = new PubNoMenu(_id, _pnoid, name, url, level,
					barType, parent);
			list.add(trans);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 查询所有菜单
	 * 
	 * @return
	 */
	public List<PubNoMenu> queryAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Passing null columns returns every column in table order, which is why the loop below
		// reads by index 0 to 6 rather than by name.
		Cursor cursor = db.query("menu_info", null, null, null,
				null, null, null);
		List<PubNoMenu> list = new ArrayList<PubNoMenu>();
		while (cursor.moveToNext()) {
			PubNoMenu trans = new PubNoMenu(cursor.getString(0),
					cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4),
					cursor.getString(5), cursor.getString(6));
			list.add(trans);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 查询所有菜单，获取cursor
	 * 
	 * @return
	 */
	public Cursor queryAllCursor() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The cursor is returned open, ordered by pnoId, and the database is not closed here. The
		// caller owns the cursor and must close it.
		return db.query("menu_info", new String[] { ID, PNOID,
				TITLE, URL, LEVEL, BARTYPE, PARENT }, null, null, null, null,
				PNOID);
	}

	public int queryCount() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("menu_info", new String[] { "COUNT(*)" },
				null, null, null, null, null);
		// COUNT(*) always yields exactly one row, even on an empty table, so the unchecked
		// moveToNext is enough and the count is 0 then.
		cursor.moveToNext();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * 删除所有记录
	 * 
	 * @return
	 */
	public int deleteAll() {
		SQLiteDatabase db = helper.getWritableDatabase();
		int updateCount = db.delete("menu_info", null, null);
		db.close();
		return updateCount;
	}

	/**
	 * 测试事务
	 * 
	 * @param amt
	 * @param sendId
	 * @param recId
	 */
	public void remit(int amt, int sendId, int recId) {

		SQLiteDatabase db = helper.getReadableDatabase();

		try {
			db.beginTransaction();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 保存或更新一条数据
	 * 
	 * @param entity
	 */
	public void saveOrUpdatePnoMenu(PubNoMenu entity) {
		// The lookup and the write each open and close their own database, so this is two separate
		// steps with no transaction around them.
		PubNoMenu _entity = query(entity.getId());// 根据编号查询在数据库中是否已存在
		if (_entity == null) {
			insert(entity);
		} else {
			update(entity);
		}
	}

	/**
	 * 在事务中保存更新
	 * 
	 * @param entity
	 * @param db
	 */
	public void saveOrUpdatePnoEntity(PubNoMenu entity, SQLiteDatabase db) {
		// The existence check goes through query, which opens the helper's database itself. Only
		// the insert or update uses db, which stays owned and open by the caller.
		PubNoMenu _entity = query(entity.getId());// 根据编号查询在数据库中是否已存在
		if (_entity == null) {
			insert(entity, db);
		} else {
			update(entity, db);
		}
	}

	/**
	 * 通过事务，把列表数据一次性保存到表中
	 * 
	 * @param list
	 */
	public void savePnoMenuList(List<PubNoMenu> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The transaction groups all inserts so they commit together. Rows whose id already exists
		// are not updated here; saveOrUpdatePnoList handles that case.
		db.beginTransaction();
		try {
			for (PubNoMenu entity : list) {
				insert(entity, db);
			}
			// Reached only if no insert threw. An insert that returns -1 does not throw, so such a
			// row is skipped without rolling back the others.
			db.setTransactionSuccessful();
		} finally {
			// endTransaction commits when the transaction was marked successful and rolls back
			// otherwise. Because it sits in finally, the database is closed on both paths.
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 通过事务，把列表数据一次性更新到表中
	 * 
	 * @param list
	 */
	public void updatePnoList(List<PubNoMenu> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (PubNoMenu entity : list) {
				update(entity, db);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 批量导入。存在就更新，没有就增加一条
	 * 
	 * @param list
	 */
	public void saveOrUpdatePnoList(List<PubNoMenu> list) {
		// Handles one entity at a time with no shared transaction, so entities processed before
		// one that throws stay saved. An empty list does nothing.
		for (PubNoMenu entity : list) {
			saveOrUpdatePnoMenu(entity);
		}
	}

}
