package com.dratania.ofa.db.mapping;

import android.text.TextUtils;

import com.dratania.ofa.db.annotation.Column;
import com.dratania.ofa.db.exception.MappingException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 在定义列名称时的一些前缀和后缀
 */
public class BaseColumnInfo {
	
	/**
	 * 列名称前缀 A
	 */
	public final static String PREFIX = "";
	
	/**
	 * 列名称后缀 A
	 */
	public final static String SUFFIX = "";
	
	/**
	 * 实体类的get方法
	 */
	private Method getMethod;
	
	/**
	 * 实体类的set方法
	 */
	private Method setMethod;
	
	/**
	 * 实体类字段对应在数据库中的字段名称
	 */
	private String columnName;
	
	/**
	 * 实体类的字段
	 */
	private Field field;
	
	/**
	 * get 方法
	 * 
	 * @return 返回 set 方法
	 */
	public Method getSetMethod() {
		return setMethod;
	}
	
	/**
	 * set 方法
	 * 
	 * @param setMethod
	 *            要设置的 set 方法
	 */
	public void setSetMethod(Method setMethod) {
		this.setMethod = setMethod;
	}
	
	/**
	 * get 方法
	 * 
	 * @return 返回 get 方法
	 */
	public Method getGetMethod() {
		return getMethod;
	}
	
	/**
	 * set 方法
	 * 
	 * @param getMethod
	 *            要设置的 get 方法
	 */
	public void setGetMethod(Method getMethod) {
		this.getMethod = getMethod;
	}
	
	/**
	 * get 方法
	 * 
	 * @return 返回 列名称
	 */
	public String getColumnName() {
		return columnName;
	}
	
	/**
	 * set 方法
	 * 
	 * @param columnName
	 *            要设置的 列名称
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	
	/**
	 * get 方法
	 * 
	 * @return 返回 字段
	 */
	public Field getField() {
		return field;
	}
	
	/**
	 * set 方法
	 * 
	 * @param field
	 *            要设置的 字段
	 */
	public void setField(Field field) {
		this.field = field;
	}
	
	/**
	 * get 方法
	 * 
	 * @return 返回 字段类型
	 */
	public Class<?> getFieldType() {
		// Requires the field to be set first, as fillInfo does.
		return field.getType();
	}
	
	/**
	 * 列的名字
	 * 
	 * @return 返回 字段名字
	 */
	public String getFieldName() {
		return field.getName();
	}
	
	/**
	 * @param field
	 * @return 返回 外连接的字段名字,说白了就是实体类绑定的对象的id
	 */
	public static String getOneToOneJoinColumnName(Field field) {
		// Join column is the field name plus "_id". With the empty PREFIX and SUFFIX, a field
		// named owner maps to owner_id.
		return new StringBuilder()
		.append(PREFIX)
		.append(field.getName())
		.append("_id")
		.append(SUFFIX)
		.toString();
	}
	
	/**
	 * @param field
	 * @return 返回 外连接的字段名字,说白了就是实体类绑定的对象的id
	 */
	public static String getManyToOneJoinColumnName(Field field) {
		// Many-to-one uses the same naming, so both relation kinds share one join column format.
		return getOneToOneJoinColumnName(field);
	}
	
	/**
	 * 填充一些基础数据
	 * 
	 * @param info
	 * @param clazz
	 * @param field
	 */
	public static void fillInfo(BaseColumnInfo info, Class<?> clazz, Field field) {
		// Throws MappingException when the getter or setter is missing or the getter's return type
		// differs from the field's type. A primitive and its wrapper count as equal.
		info.setField(field);
		
		// An annotation with an empty name, or no annotation at all, falls back to PREFIX plus the
		// field name.
		Column column = field.getAnnotation(Column.class);
		if (column != null) {
			info.setColumnName(TextUtils.isEmpty(column.name()) ? PREFIX
					+ field.getName() : column.name());
		} else {
			info.setColumnName(PREFIX + field.getName());
		}
		
		Method getMethod = MappingUtils.getGetMethod(clazz, field);
		Method setMethod = MappingUtils.getSetMethod(clazz, field);
		if (getMethod == null) {
			throw new MappingException("实体类 [" + clazz.getName() + "]的字段["
					+ field.getName() + "]的get方法未找到");
		}
		
		// An int field with an Integer getter passes, because RELATION_MAP pairs the two forms.
		if (!MappingUtils.supportTypeEquals(getMethod.getReturnType(),
				field.getType())) {
			System.out.println(field.getName());
			throw new MappingException("实体类 [" + clazz.getName() + "]的字段"
					+ field.getName() + " get方法的返回值与字段类型不一致 ");
		}
		
		if (setMethod == null) {
			throw new MappingException("实体类 [" + clazz.getName() + "]的字段["
					+ field.getName() + "]的set方法未找到");
		}
		
		// The accessors are stored only after every check passes.
		info.setGetMethod(getMethod);
		info.setSetMethod(setMethod);
	}
	
	/**
	 * 获取实体类字段对应列的值 T中的某个字段
	 * 
	 * @param entity
	 * @return
	 */
	public String getColumnValue(Object entity) {
		Object columnValue = MappingUtils.invokeGetMethod(entity, getMethod);
		// A null property becomes the empty string, never null.
		return columnValue == null ? "" : String.valueOf(columnValue);
	}
	
	/**
	 * 设置属性的值
	 * 
	 * @param entity
	 *            实例对象
	 * @param value
	 *            实体类值
	 */
	public void setFieldValue(Object entity, Object value) {
		MappingUtils.invokeMethod(entity, setMethod, value);
	}
}
