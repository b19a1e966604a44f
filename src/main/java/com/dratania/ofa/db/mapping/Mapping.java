/*
 * Keeps a static cache of table descriptions keyed by entity class name and builds each one on
 * first request with TableInfo.build. The lookup by table name only searches entries that have
 * already been built.
 */
package com.dratania.ofa.db.mapping;

import com.dratania.ofa.db.exception.BocopDbException;

import java.util.HashMap;
import java.util.Map;

/**
 * 实体类映射工具类
 */
public class Mapping {
	
	/**
	 * map缓存 String{@link Class#getName()} to Entity
	 */
	protected static final Map<String, TableInfo> entityCacheMap = new HashMap<String, TableInfo>();
	
	/**
	 * 根据实体 获取一个TabelInfo
	 * 
	 * @param clazz
	 * @return
	 */
	public static TableInfo getTableInfo(Class<?> clazz) {
		if (clazz == null) {
			throw new BocopDbException("实体信息获取失败: 不能为null");
		}
		TableInfo tableInfo = entityCacheMap.get(clazz.getName());
		// Each entry is built once per class name, and later calls return the same instance.
		if (tableInfo == null) {
			tableInfo = TableInfo.build(clazz);
			entityCacheMap.put(clazz.getName(), tableInfo);
		}
		return tableInfo;
	}
	
	public static TableInfo getTableInfo(String tableName){
		for (TableInfo info : entityCacheMap.values()) {
			if (info.getTableName().equals(tableName)) {
				return info;
			}
		}
		// Returns null when no cached class has that table name, which includes a class that was
		// never requested by type.
		return null;
	}
}
