package com.welmenix.bocop.base.db.pubno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 已订阅公众号（表 pno_info）及其菜单：有记录即视为已订阅。
 */
public class PnoDao {

	private final PubNoDbHelper helper;
	private final PnoMenuDao menuDao;

	public PnoDao(Context context) {
		helper = new PubNoDbHelper(context);
		menuDao = new PnoMenuDao(context);
	}

	/** 保存或更新公众号，菜单整体替换为 entity 的菜单 */
	public void saveOrUpdate(PubNoInfoFields entity) {
		ContentValues values = new ContentValues();
		values.put("pnoId", entity.getPnoId());
		values.put("title", entity.getTitle());
		values.put("logo", entity.getLogo());
		values.put("description", entity.getDescription());
		values.put("subStatus", entity.getSubStatus());
		values.put("userId", entity.getUserId());
		SQLiteDatabase db = helper.getWritableDatabase();
		db.insertWithOnConflict("pno_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
		menuDao.deleteByPnoid(entity.getPnoId());
		if (entity.getPnoBar() != null) {
			menuDao.savePnoMenuList(entity.getPnoBar());
		}
	}

	/** 按公众号id查询，无记录时返回null */
	public PubNoInfoFields query(String pnoId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("pno_info", new String[] { "pnoId", "title", "logo", "description", "subStatus", "userId" },
				"pnoId = ?", new String[] { "" + pnoId }, null, null, null);
		PubNoInfoFields info = null;
		if (cursor.moveToNext()) {
			info = new PubNoInfoFields();
			info.setPnoId(cursor.getString(0));
			info.setTitle(cursor.getString(1));
			info.setLogo(cursor.getString(2));
			info.setDescription(cursor.getString(3));
			info.setSubStatus(cursor.getString(4));
			info.setUserId(cursor.getString(5));
		}
		cursor.close();
		db.close();
		if (info != null) {
			info.setPnoBar(menuDao.queryMenusByPnoid(pnoId));
		}
		return info;
	}

	/** 删除公众号及其菜单 */
	public int delete(String pnoId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.delete("pno_info", "pnoId = ?", new String[] { "" + pnoId });
		db.close();
		menuDao.deleteByPnoid(pnoId);
		return count;
	}
}
