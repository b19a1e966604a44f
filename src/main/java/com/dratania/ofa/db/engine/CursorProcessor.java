/*
 * Turns rows of an Android Cursor into mapped entity objects by reflection. convert2Bean creates
 * an instance and hands it to fillEntity, which sets the id and common columns through
 * setIdAndCommonFieldValue, then resolves one-to-one and many-to-one columns by querying the
 * related table by id and filling that object recursively. Each column value is read by
 * processColumn according to the field type, and every setter call goes through callSetter, which
 * checks the value against the setter's parameter type. A map keyed by generateEntityInstanceKey
 * holds the entities built during one call, so each related row is loaded at most once per call.
 * toArray and toMap copy the current row as plain strings.
 */
package com.dratania.ofa.db.engine;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.dratania.ofa.db.BocopDb;
import com.dratania.ofa.db.exception.BocopDbException;
import com.dratania.ofa.db.mapping.CommonColumnInfo;
import com.dratania.ofa.db.mapping.Mapping;
import com.dratania.ofa.db.mapping.MappingUtils;
import com.dratania.ofa.db.mapping.OneToOneInfo;
import com.dratania.ofa.db.mapping.TableInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 结果集处理器
 * 
 */
public class CursorProcessor {

	/**
	 * Reads only the cursor's current row, so the cursor must already be positioned on it; a fresh
	 * cache is made per call, so related objects are not shared between calls.
	 */
	public static <T> T convert2Bean(Class<T> type, TableInfo info,
			Cursor cursor, BocopDb database) {
		T entity = newInstance(type);
		fillEntity(new HashMap<String, Object>(), entity, cursor, database);
		return entity;
	}

	/**
	 * Reads the id through the getter recorded in the class's TableInfo, so the entity's id must
	 * already be set before its key is made.
	 */
	public static String generateEntityInstanceKey(Object entity) {
		Object idObj = MappingUtils.invokeGetMethod(entity, Mapping.getTableInfo(entity.getClass()).getIdInfo().getGetMethod());
		return generateEntityInstanceKey(entity.getClass(), idObj);
	}

	/**
	 * Joins class name and id with an underscore: class com.example.User with id 5 gives
	 * com.example.User_5, and a null id gives com.example.User_null.
	 */
	public static String generateEntityInstanceKey(Class<?> type, Object idVal) {
		return new StringBuilder(type.getName()).append("_").append(String.valueOf(idVal)).toString();
	}

	/**
	 * 
	 * 根据列名,填充数据
	 * 
	 * @param entityInstanceCache
	 *            缓存已经填充过的对象
	 */
	public static void fillEntity(Map<String, Object> entityInstanceCache,
			Object entity, Cursor cursor, BocopDb database) {
		Class<?> type = entity.getClass();
		TableInfo info = Mapping.getTableInfo(type);

		setIdAndCommonFieldValue(entity, cursor);
		// The entity is cached before its relations are followed, so a cycle such as A pointing to
		// B pointing back to A finds A in the cache instead of querying again without end.
		entityInstanceCache.put(generateEntityInstanceKey(entity), entity);
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			String columnName = cursor.getColumnName(i);
			OneToOneInfo reinfo = info.getOneToOneInfo(columnName);
			if (reinfo == null) {
				// A many-to-one mapping is handled through the same OneToOneInfo type, so both
				// kinds share this lookup-and-load path.
				reinfo = info.getManyToOneInfo(columnName);
			}
			if (reinfo != null) {
				TableInfo tableInfo = Mapping.getTableInfo(reinfo.getFieldType());
				Class<?> idType = tableInfo.getIdInfo().getFieldType();
				// The relation column holds the related row's id, read in the related class's id
				// type; an empty or blank column gives null and the field is left untouched.
				Object retryIdValue = processColumn(cursor, i, idType);
				if (retryIdValue != null) {
					Object retryObj = entityInstanceCache.get(generateEntityInstanceKey(reinfo.getFieldType(), retryIdValue));
					if (retryObj == null) {
						Log.d("SmartyDb", "select * from "
								+ tableInfo.getTableName() + " where id = "
								+ retryIdValue);
						// The id is bound as its string form, and only the first matching row is
						// used.
						Cursor reCursor = database.rawQuery(
								"select * from " + tableInfo.getTableName()
										+ " where " + tableInfo.getIdInfo().getColumnName() + " = ?",
								new String[] { String.valueOf(retryIdValue) });
						if (reCursor != null && reCursor.moveToNext()) {
							retryObj = newInstance(reinfo.getFieldType());
							// The related object is set on the parent before it is filled; the
							// same reference is then filled in place, so the parent ends up with
							// the finished fields.
							callSetter(entity, reinfo.getSetMethod(), retryObj);
							fillEntity(entityInstanceCache, retryObj, reCursor,
									database);
						}
						if (reCursor != null) {
							// The related cursor is closed whether or not a row was found.
							reCursor.close();
						}
					} else {
						// A cached instance, possibly still being filled higher up the recursion,
						// is reused rather than loaded again.
						callSetter(entity, reinfo.getSetMethod(), retryObj);
					}
				}
			}
		}
	}

	public static void setIdAndCommonFieldValue(Object entity, Cursor cursor) {
		TableInfo tableInfo = Mapping.getTableInfo(entity.getClass());
		Class<?> idType = tableInfo.getIdInfo().getFieldType();
		Object idValue = processColumn(cursor, cursor.getColumnIndex(tableInfo.getIdInfo().getColumnName()), idType);
		// A null for a primitive id field is swapped for the default from
		// MappingUtils.primitiveDefaults, because reflection cannot pass null to a primitive
		// parameter.
		if (idValue == null && idType.isPrimitive()) {
			idValue = MappingUtils.primitiveDefaults.get(idType);
		}
		callSetter(entity, tableInfo.getIdInfo().getSetMethod(), idValue);
		
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			String columnName = cursor.getColumnName(i);
			CommonColumnInfo commonColumnInfo = tableInfo.getCommonColumnInfo(columnName);
			// Columns without a common-column mapping, such as relation columns, are skipped here
			// and left to fillEntity.
			if (commonColumnInfo != null) {
				Class<?> type = commonColumnInfo.getFieldType();
				Method setmethod = commonColumnInfo.getSetMethod();
				Object val = processColumn(cursor, i, commonColumnInfo.getFieldType());
				if (val == null && type.isPrimitive()) {
					val = MappingUtils.primitiveDefaults.get(type);
				}
				callSetter(entity, setmethod, val);
			}
		}
	}

	/**
	 * Every type first reads the column as text to test for emptiness: null, empty or
	 * whitespace-only text gives null, even for a String field, so stored text of two spaces reads
	 * back as null.
	 */
	public static Object processColumn(Cursor cursor, int index, Class<?> type) {
		Object result = null;
		String value = cursor.getString(index);
		if (value == null || "".equals(value.trim())) {
			return result;
		}

		if (type.equals(String.class)) {
			result = cursor.getString(index);
		} else if (type.equals(Integer.TYPE) || type.equals(Integer.class)) {
			result = cursor.getInt(index);
		} else if (type.equals(Boolean.TYPE) || type.equals(Boolean.class)) {
			// Only text equal to true, ignoring case, gives true; any other text gives false.
			result = Boolean.valueOf(cursor.getString(index));
		} else if (type.equals(Long.TYPE) || type.equals(Long.class)) {
			result = cursor.getLong(index);
		} else if (type.equals(Double.TYPE) || type.equals(Double.class)) {
			result = cursor.getDouble(index);
		} else if (type.equals(Float.TYPE) || type.equals(Float.class)) {
			result = cursor.getFloat(index);
		} else if (type.equals(Short.TYPE) || type.equals(Short.class)) {
			result = cursor.getShort(index);
		} else if (type.equals(Byte.TYPE) || type.equals(Byte.class)) {
			// Parsed from text, so text that is not a number in byte range throws
			// NumberFormatException.
			result = Byte.valueOf(cursor.getString(index));
		} else if (type.equals(Character.TYPE) || type.equals(Character.class)) {
			String s = cursor.getString(index);
			if (s != null) {
				// Takes the first character of the untrimmed text; the earlier blank check
				// guarantees there is at least one.
				result = s.toCharArray()[0];
			}
		} else if (Date.class.equals(type)) {
			// The three date types are built from the column read as a long millisecond value.
			result = new Date(cursor.getLong(index));
		} else if (java.sql.Date.class.equals(type)) {
			result = new java.sql.Date(cursor.getLong(index));
		} else if (Timestamp.class.equals(type)) {
			result = new Timestamp(cursor.getLong(index));
		} else if (type.isEnum()) {
			String enumString = cursor.getString(index);
			if (!TextUtils.isEmpty(enumString)) {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Object obj = Enum.valueOf((Class<Enum>) type, enumString);
				result = obj;
			}
		}
		// Types not matched above yield null.
		return result;
	}

	/**
	 * A null setter means no setter was mapped, and the value is dropped without error.
	 */
	private static void callSetter(Object receiver, Method setMethod, Object value) {
		if (setMethod != null) {
			Class<?>[] parameterTypes = setMethod.getParameterTypes();
			try {
				// Only the first parameter type is checked, since mapped setters take one
				// argument.
				if (isCompatibleType(value, parameterTypes[0])) {
					setMethod.invoke(receiver, value);
				} else {
					throw new BocopDbException("Cannot set value on "+ setMethod.getName() + ": incompatible types.");
				}
			} catch (IllegalArgumentException e) {
				// Reflection failures, including an exception thrown inside the setter, are
				// rethrown as BocopDbException naming the setter.
				throw new BocopDbException("Cannot set value on "+ setMethod.getName() + ": " + e.getMessage());
			} catch (IllegalAccessException e) {
				throw new BocopDbException("Cannot set value on "+ setMethod.getName() + ": " + e.getMessage());
			} catch (InvocationTargetException e) {
				throw new BocopDbException("Cannot set value on "+ setMethod.getName() + ": " + e.getMessage());
			}
		}
	}

	private static boolean isCompatibleType(Object value, Class<?> type) {
		// Null is always accepted, so the id and common-column paths replace nulls with primitive
		// defaults before calling; a primitive parameter also accepts its wrapper, such as an int
		// setter taking an Integer, because invoke unboxes it.
		if (value == null
			|| type.isInstance(value)
			|| (type.equals(Integer.TYPE) && Integer.class.isInstance(value))
			|| (type.equals(Long.TYPE) && Long.class.isInstance(value))
			|| (type.equals(Double.TYPE) && Double.class.isInstance(value))
			|| (type.equals(Float.TYPE) && Float.class.isInstance(value))
			|| (type.equals(Short.TYPE) && Short.class.isInstance(value))
			|| (type.equals(Byte.TYPE) && Byte.class.isInstance(value))
			|| (type.equals(Character.TYPE) && Character.class.isInstance(value))
			|| (type.equals(Boolean.TYPE) && Boolean.class.isInstance(value))
			|| (type.equals(Date.class) && Date.class.isInstance(value))
			|| (type.equals(java.sql.Date.class) && java.sql.Date.class.isInstance(value))
			|| (type.equals(Timestamp.class) && Timestamp.class.isInstance(value))) {
				return true;
		}
		return false;
	}

	public static <T> T newInstance(Class<T> type) {
		T t = null;
		try {
			// Needs a no-argument constructor the caller can access; otherwise the failure becomes
			// a BocopDbException.
			t = type.newInstance();
		} catch (InstantiationException e) {
			throw new BocopDbException("不能创建 " + type.getName() + ": "+ e.getMessage());
		} catch (IllegalAccessException e) {
			throw new BocopDbException("不能创建  " + type.getName() + ": "+ e.getMessage());
		}
		return t;
	}

	public static String[] toArray(Cursor cursor) {
		String[] s = new String[cursor.getColumnCount()];
		for (int i = 0; i < s.length; i++) {
			// Copies the current row's values as text, in column order.
			s[i] = cursor.getString(i);
		}
		return s;
	}

	public static Map<String, String> toMap(Cursor cursor) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			// If two columns share a name, the later column's value wins.
			map.put(cursor.getColumnName(i), cursor.getString(i));
		}
		return map;
	}
}
