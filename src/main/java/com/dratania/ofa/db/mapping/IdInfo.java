/*
 * Builds and uses the primary-key description of an entity class. build looks through the declared
 * fields for a single Id annotation, then falls back to a field named id and then one named _id.
 * It checks that the key type is String, int, Integer, long or Long, and it resolves the key's
 * getter and setter. getColumnValue reports an unset key as null, and setFieldValue converts an
 * int or long value to the field's declared key type before calling the setter.
 */
package com.dratania.ofa.db.mapping;

import android.text.TextUtils;

import com.dratania.ofa.db.annotation.Id;
import com.dratania.ofa.db.exception.MappingException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class IdInfo extends BaseColumnInfo {
	protected static final Map<String, IdInfo> cacheMap = new HashMap<String, IdInfo>();
	
	/**
	 * 构建主键信息
	 *
	 * @param clazz
	 * @return
	 */
	public static IdInfo build(Class<?> clazz) {
		Field primaryKeyField = null;
		IdInfo idInfo = new IdInfo();
		
		Field foundField;
		// foundField carries the previous result into each pass, so primaryKeyField changes only
		// when an annotated field is seen; a second annotated field throws.
		for (Field field : clazz.getDeclaredFields()) {
			field.setAccessible(true);
			foundField = primaryKeyField;
			Id id = field.getAnnotation(Id.class);
			if (id != null) {
				foundField = field;
				if (primaryKeyField != null) {
					throw new MappingException(
							"发现了多个主键字段 : 在实体类["
									+ clazz.getName() + "]");
				}
				
				// An empty annotation name falls back to the field name.
				idInfo.setColumnName(TextUtils.isEmpty(id.name()) ? field.getName()
						: id.name());
			}
			primaryKeyField = foundField;
		}
		if (primaryKeyField == null) {
			// The fallback lookups use the fixed names id and then _id, and the column name is the
			// same as the field name.
			try {
				primaryKeyField = clazz.getDeclaredField("id");
				idInfo.setColumnName("id");
			} catch (NoSuchFieldException e) {
				try {
					primaryKeyField = clazz.getDeclaredField("_id");
					idInfo.setColumnName("_id");
				} catch (NoSuchFieldException e1) {
					throw new MappingException("找不到实体类: ["
							+ clazz.getName() + "] 的主键字段");
				}
			}
			primaryKeyField.setAccessible(true);
		}
		
		Class<?> primaryKeyType = primaryKeyField.getType();
		// Any other key type fails here when the class is first mapped, e.g. a short or double
		// key.
		if (primaryKeyType != String.class
				&& primaryKeyType != int.class
				&& primaryKeyType != Integer.class
				&& primaryKeyType != long.class
				&& primaryKeyType != Long.class) {
			throw new MappingException(
					"实体类: ["
							+ clazz.getName() + "]的主键字段["
							+ primaryKeyField.getName()
							+ "]类型必须是String、int、Integer、long、Long");
		}
		
		Method getMethod = MappingUtils.getGetMethod(clazz, primaryKeyField);
		Method setMethod = MappingUtils.getSetMethod(clazz, primaryKeyField);
		if (getMethod == null) {
			throw new MappingException("实体类 [ "
					+ clazz.getName() + " ]的主键字段[ "
					+ primaryKeyField.getName() + " ]的get方法未找到");
		}
		
		if (setMethod == null) {
			throw new MappingException("实体类 [ "
					+ clazz.getName() + " ]的主键字段[ "
					+ primaryKeyField.getName() + " ]的set方法未找到");
		}
		
		// A getter that returns the wrapper or primitive counterpart of the field type is
		// accepted, e.g. Integer getId() for an int field.
		if (!MappingUtils.supportTypeEquals(getMethod.getReturnType(), primaryKeyType)) {
			throw new MappingException("实体类: [ "
					+ clazz.getName() + " ] 主键字段[ "
					+ primaryKeyField.getName() + " ]的get方法返回类型与字段类型不一致");
		}
		
		idInfo.setField(primaryKeyField);
		idInfo.setGetMethod(getMethod);
		idInfo.setSetMethod(setMethod);
		
		return idInfo;
		
	}
	
	/**
	 * 获取实体类主键字段对应列的值
	 *
	 * @param entity
	 * @return
	 */
	@Override
	public String getColumnValue(Object entity) {
		Object primaryKeyValue = MappingUtils.invokeGetMethod(entity,
				getGetMethod());
		// A null key, or a boxed 0 or 0L, counts as unset, so a new entity with a default numeric
		// key yields null.
		return MappingUtils.isEmptyPrimaryKeyValue(primaryKeyValue) ? null
				: String.valueOf(primaryKeyValue);
	}
	
	/**
	 * 给Field设置值
	 *
	 * @param entity
	 * @param value
	 */
	@Override
	public void setFieldValue(Object entity, Object value) {
		// Only boxed int and long values pass this check, so a String value is refused even for a
		// String key field; a null value throws NullPointerException at getClass.
		if (!MappingUtils.isPrimaryKeyType(value.getClass())) {
			throw new IllegalArgumentException("主键类型不符");
		}
		
		Class<?> primaryKeyFieldType = getFieldType();
		if (primaryKeyFieldType == String.class) {
			MappingUtils.invokeMethod(entity, getSetMethod(),
					String.valueOf(value));
		} else if (primaryKeyFieldType == Integer.class
				|| primaryKeyFieldType == int.class) {
			// The conversion goes through the decimal string, e.g. Long 42 becomes "42", then 42L,
			// then int 42; a long outside the int range is cut down by intValue.
			MappingUtils.invokeMethod(entity, getSetMethod(),
					Long.valueOf(String.valueOf(value)).intValue());
		} else if (primaryKeyFieldType == Long.class
				|| primaryKeyFieldType == long.class) {
			MappingUtils.invokeMethod(entity, getSetMethod(),
					Long.valueOf(String.valueOf(value)));
		}
	}
}
