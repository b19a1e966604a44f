/*
 * Describes an ordinary mapped column of an entity. It is built from a field and its optional
 * Column annotation, and it adds uniqueness and nullability to the name and accessors that
 * fillInfo sets. getColumnValue turns the field's current value into the string stored in the
 * database, rejecting null for non-nullable columns and writing dates as epoch milliseconds.
 */
package com.dratania.ofa.db.mapping;

import com.dratania.ofa.db.annotation.Column;
import com.dratania.ofa.db.exception.BocopDbException;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 通用
 */
public class CommonColumnInfo extends BaseColumnInfo {
	
	/**
	 * 列名称前缀
	 */
	private final static String PREFIX = "";
	
	/**
	 * 是否是唯一列
	 */
	private boolean unique = false;
	
	/**
	 * 是否可以为null
	 */
	private boolean nullable = true;
	
	/**
	 * @return 返回 unique
	 */
	public boolean isUnique() {
		return unique;
	}
	
	/**
	 * @param unique
	 *            要设置的 unique
	 */
	public void setUnique(boolean unique) {
		this.unique = unique;
	}
	
	/**
	 * @return 返回 nullable
	 */
	public boolean isNullable() {
		return nullable;
	}
	
	/**
	 * @param nullable
	 *            要设置的 nullable
	 */
	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
	
	/**
	 * 是否是枚举类型
	 * 
	 * @return
	 */
	public boolean isEnum() {
		// Checks the field's declared type; getColumnValue writes enum values through
		// String.valueOf, which gives the constant's toString.
		return getField().getType().isEnum();
	}
	
	@Override
	public String getColumnValue(Object entity) {
		// 1.找到对应的方法
		Object fieldValue = MappingUtils.invokeGetMethod(entity,
				getGetMethod());
		
		// 2.判断是否为空
		if (!isNullable()) {
			// Only columns marked non-nullable reject a null getter result; for nullable columns,
			// null falls through and becomes an empty string.
			if (fieldValue == null) {
				throw new BocopDbException("这个实体类的字段"
						+ getFieldName() + "是一个不可为空的字段: "
						+ entity.getClass().getName());
			}
		}
		
		// 3.非基础类型,我们要专门处理一下
		// 其中包括一些时间类型吧
		if (fieldValue != null) {
			if (Date.class.isInstance(fieldValue)) {
				// Date values are stored as milliseconds since the epoch, e.g. a Date one second
				// after the epoch becomes "1000".
				fieldValue = ((Date) fieldValue).getTime();
			} else if (java.sql.Date.class.isInstance(fieldValue)) {
				fieldValue = ((java.sql.Date) fieldValue).getTime();
			} else if (Timestamp.class.isInstance(fieldValue)) {
				fieldValue = ((Timestamp) fieldValue).getTime();
			}
		} else {
			// Null becomes the empty string rather than the text "null".
			fieldValue = "";
		}
		
		return String.valueOf(fieldValue);
	}
	
	/**
	 * 构建列信息
	 * 
	 * @param clazz
	 * @param field
	 * @param column
	 * @return
	 */
	public static CommonColumnInfo build(Class<?> clazz, Field field, Column column) {
		
		CommonColumnInfo commonColumnInfo = new CommonColumnInfo();
		fillInfo(commonColumnInfo, clazz, field);
		
		// Without an annotation the defaults stay in place: not unique and nullable.
		if (column != null) {
			commonColumnInfo.setUnique(column.unique());
			commonColumnInfo.setNullable(column.nullable());
		}
		return commonColumnInfo;
	}
}
