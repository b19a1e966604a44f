package com.dratania.ofa.db.engine.handlers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 把结果集的每一行转成一个对象
 */
public abstract class AbstractListHandler<T> {

	/**
	 * 游标由调用者关闭
	 */
	public List<T> handle(Cursor cursor) {
		List<T> rows = new ArrayList<T>();
		while (cursor.moveToNext()) {
			rows.add(handleRow(cursor));
		}
		return rows;
	}

	protected abstract T handleRow(Cursor cursor);
}
