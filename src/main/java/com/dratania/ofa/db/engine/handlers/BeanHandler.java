package com.dratania.ofa.db.engine.handlers;

import android.database.Cursor;

import com.dratania.ofa.db.BocopDb;
import com.dratania.ofa.db.engine.CursorProcessor;
import com.dratania.ofa.db.mapping.Mapping;

/**
 * 把结果集转出成对应的实体类型对象  
 */
public class BeanHandler<T> extends AbstractSingleRowHandler<T> {
	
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
	public BeanHandler(Class<T> type, BocopDb smartyDb) {
		this.type = type;
		this.smartyDb = smartyDb;
	}
	
	/**
	 * Builds one bean of type from the current row. The table mapping comes from the cache in
	 * Mapping, which builds it on first use.
	 */
	@Override
	protected T handleRow(Cursor cursor) {
		return CursorProcessor.convert2Bean(type,
				Mapping.getTableInfo(type), cursor, smartyDb);
	}
}
