/*
 * Collects one column from each row of a query result into a list of strings, using
 * AbstractListHandler's per-row callback. The column is picked by name when one is given,
 * otherwise by zero-based index, which defaults to the first column.
 */
package com.dratania.ofa.db.engine.handlers;

import android.database.Cursor;

/**
 * 把结果集某一列的值作为列表对象 针对一次查询一列进行处理
 */
public class ColumnListHandler extends AbstractListHandler<String> {
	
	private final int columnIndex;
	private final String columnName;
	
	public ColumnListHandler() {
		this(0, null);
	}
	
	public ColumnListHandler(int columnIndex) {
		this(columnIndex, null);
	}
	
	public ColumnListHandler(String columnName) {
		this(0, columnName);
	}
	
	private ColumnListHandler(int columnIndex, String columnName) {
		this.columnIndex = columnIndex;
		this.columnName = columnName;
	}
	
	@Override
	protected String handleRow(Cursor cursor) {
		// A name takes precedence over the index, and the name is resolved with getColumnIndex
		// again on each row.
		return columnName == null ? cursor.getString(columnIndex) : cursor.getString(cursor.getColumnIndex(columnName));
	}
}
