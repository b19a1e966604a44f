/*
 * Reads one string value from a single result row through AbstractSingleRowHandler's row callback,
 * taken from a named column or, by default, from the first column.
 */
package com.dratania.ofa.db.engine.handlers;

import android.database.Cursor;

/**
 * 把结果集某一列的值作为返回类型
 */
public class ScalarHandler extends AbstractSingleRowHandler<String> {
	
	private final int columnIndex;
	private final String columnName;
	
	public ScalarHandler() {
		this(0, null);
	}
	
	public ScalarHandler(String columnName) {
		this(0, columnName);
	}
	
	private ScalarHandler(int columnIndex, String columnName) {
		this.columnIndex = columnIndex;
		this.columnName = columnName;
	}
	
	@Override
	protected String handleRow(Cursor cursor) {
		// No public constructor passes a nonzero index, so without a name, column 0 is read.
		return (columnName != null) ? cursor.getString(cursor.getColumnIndex(columnName)) : cursor.getString(columnIndex);
	}
}
