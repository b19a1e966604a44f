package com.dratania.ofa.db.engine.handlers;

import android.database.Cursor;

/**
 * 把结果集的第一行转成一个对象
 */
public abstract class AbstractSingleRowHandler<T> {

	/**
	 * 结果集没有行时返回null。游标由调用者关闭
	 */
	public T handle(Cursor cursor) {
		return cursor.moveToNext() ? handleRow(cursor) : null;
	}

	protected abstract T handleRow(Cursor cursor);
}
