/*
 * Describes a field that holds a reference to another entity, stored as a column that contains
 * that entity's primary key. getColumnValue follows the field's getter to the related object and
 * reads its key through the related class's IdInfo. build names the column from OneToOne.mappedBy
 * or from the field name plus _id.
 */
package com.dratania.ofa.db.mapping;

import android.text.TextUtils;

import com.dratania.ofa.db.annotation.OneToOne;

import java.lang.reflect.Field;

/**
 * 一对一映射
 */
public class OneToOneInfo extends BaseColumnInfo {
	
	/**
	 * 获取实体Bean的class对象 : 关联到的实体类
	 * 
	 * @return
	 */
	public Class<?> getTargetEntity() {
		return getFieldType();
	}
	
	@Override
	public String getColumnValue(Object entity) {
		TableInfo relTableInfo = Mapping.getTableInfo(getTargetEntity());
		IdInfo relIdInfo = null;
		// Uses the cached table info when it is available; IdInfo.build is the fallback when there
		// is no id info.
		if (relTableInfo != null) {
			relIdInfo = relTableInfo.getIdInfo();
		}
		if (relIdInfo == null) {
			relIdInfo = IdInfo.build(getTargetEntity());
		}
		
		// 获取关联字段的属性值
		Object relObject = MappingUtils.invokeGetMethod(entity, getGetMethod());
		// 获取关联对象的主键值
		Object fieldValue = MappingUtils.invokeGetMethod(relObject,
				relIdInfo.getGetMethod());
		
		// A null related object makes invokeMethod return null, and a null or zero key gives a
		// null column value, e.g. an unsaved related entity whose id is still 0.
		return MappingUtils.isEmptyPrimaryKeyValue(fieldValue) ? null
				: String.valueOf(fieldValue);
	}
	
	public static OneToOneInfo build(Class<?> clazz, Field field) {
		// The field must carry OneToOne; without it, the mappedBy() call below throws
		// NullPointerException.
		OneToOne oneToOne = field.getAnnotation(OneToOne.class);
		TableInfo.getTableName(clazz);
		OneToOneInfo oneToOneInfo = new OneToOneInfo();
		// 填充一些基础数据
		fillInfo(oneToOneInfo, clazz, field);
		// 列名称
		if (TextUtils.isEmpty(oneToOne.mappedBy())) {
			oneToOneInfo.setColumnName(getOneToOneJoinColumnName(field));
		} else {
			oneToOneInfo.setColumnName(oneToOne.mappedBy());
		}
		return oneToOneInfo;
	}
	
}
