package com.dratania.ofa.db.engine.handlers;

import android.database.Cursor;

import com.dratania.ofa.db.BocopDb;
import com.dratania.ofa.db.engine.CursorProcessor;
import com.dratania.ofa.db.mapping.Mapping;

/**
 * 把结果集转成列表类型
 */
public class BeanListHandler<T> extends AbstractListHandler<T> {
	
	/**
	 * The Class of bean this handler should create
	 */
	private final Class<T> type;
	
	/**
	 * 上下文
	 */
	protected BocopDb smartyDb;
	
	/**
	 * @param type
	 * @param smartyDb
	 */
	public BeanListHandler(Class<T> type, BocopDb smartyDb) {
		this.type = type;
		this.smartyDb = smartyDb;
	}
	
	/**
	 * Turns the current row into a new bean of type, using the mapping that Mapping caches per
	 * class.
	 */
	@Override
	protected T handleRow(Cursor cursor) {
		return CursorProcessor.convert2Bean(type,
				Mapping.getTableInfo(type), cursor, smartyDb);
	}
}
