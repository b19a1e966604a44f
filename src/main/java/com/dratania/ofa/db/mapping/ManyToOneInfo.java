/*
 * Describes a many-to-one reference field. It is built like a one-to-one column but reads the
 * ManyToOne annotation, and its column value is the referenced entity's key, taken from the
 * inherited getColumnValue.
 */
package com.dratania.ofa.db.mapping;

import android.text.TextUtils;

import com.dratania.ofa.db.annotation.ManyToOne;

import java.lang.reflect.Field;

public class ManyToOneInfo extends OneToOneInfo {
	/**
	 * 构建多对一列信息
	 * 
	 * @param clazz
	 * @param field
	 * @return
	 */
	public static OneToOneInfo build(Class clazz, Field field) {
		return buildManyToOne(clazz, field);
	}
	
	/**
	 * 构建多对一列信息
	 * 
	 * @param clazz
	 * @param field
	 * @return
	 */
	public static ManyToOneInfo buildManyToOne(Class<?> clazz, Field field) {
		// The field must carry ManyToOne; without it, the mappedBy() call below throws
		// NullPointerException.
		ManyToOne manyToOne = field.getAnnotation(ManyToOne.class);
		ManyToOneInfo manyToOneInfo = new ManyToOneInfo();
		// 填充一些基础数据
		fillInfo(manyToOneInfo, clazz, field);
		// 列名称
		if (TextUtils.isEmpty(manyToOne.mappedBy())) {
			// Without mappedBy, the column is the field name plus _id, e.g. owner gives owner_id.
			manyToOneInfo.setColumnName(getManyToOneJoinColumnName(field));
		} else {
			manyToOneInfo.setColumnName(manyToOne.mappedBy());
		}
		return manyToOneInfo;
	}
}
