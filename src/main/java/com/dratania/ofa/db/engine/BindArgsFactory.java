/*
 * Builds an Android ContentValues map of column name to value for one entity, reading each value
 * through the mapping info held in its TableInfo: the id, the common columns, and the one-to-one
 * and many-to-one columns. produceContentValues calls produceCommonColumnContentValues for the
 * common part.
 */
package com.dratania.ofa.db.engine;

import android.content.ContentValues;

import com.dratania.ofa.db.exception.BocopDbException;
import com.dratania.ofa.db.mapping.CommonColumnInfo;
import com.dratania.ofa.db.mapping.IdInfo;
import com.dratania.ofa.db.mapping.ManyToOneInfo;
import com.dratania.ofa.db.mapping.OneToOneInfo;
import com.dratania.ofa.db.mapping.TableInfo;

/**
 * 预编译的SQL中，设置具体的数据值
 */
public class BindArgsFactory {

	public static ContentValues produceContentValues(TableInfo tableInfo,
			Object entity) {
		// The class must match exactly, so a subclass instance is rejected as well as an unrelated
		// type.
		if (entity != null && !tableInfo.getEntityClass().equals(entity.getClass())) {
			throw new BocopDbException("期待的实体类型"
					+ tableInfo.getEntityClass().getName() + " 给的实体类型:"
					+ entity.getClass());
		}

		ContentValues values = new ContentValues();
		IdInfo idInfo = tableInfo.getIdInfo();
		// A null id is left out of the map rather than stored as null.
		if (idInfo.getColumnValue(entity) != null) {
			values.put(idInfo.getColumnName(), idInfo.getColumnValue(entity));
		}
		values.putAll(produceCommonColumnContentValues(tableInfo, entity));
		for (OneToOneInfo one2One : tableInfo.getOneToOneInfos()) {
			one2One.getColumnValue(entity);
			values.put(one2One.getColumnName(),
					one2One.getColumnValue(entity));
		}
		for (ManyToOneInfo many2One : tableInfo.getManyToOneInfos()) {
			many2One.getColumnValue(entity);
			values.put(many2One.getColumnName(),
					many2One.getColumnValue(entity));
		}
		return values;
	}

	public static ContentValues produceCommonColumnContentValues(
			TableInfo tableInfo, Object entity) {
		ContentValues values = new ContentValues();
		// Common column values are added without a null check, unlike the id.
		for (CommonColumnInfo ci : tableInfo.getCommonColumnInfos()) {
			ci.getColumnValue(entity);
			values.put(ci.getColumnName(), ci.getColumnValue(entity));
		}
		return values;
	}

}
