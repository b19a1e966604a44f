/*
 * Supplies the reflection and type rules that the mapping classes use. One static map holds zero
 * defaults for primitives. A relation map pairs each primitive with its wrapper in both directions
 * and maps String and the date types to themselves; it drives type support, getter/setter type
 * matching and setter fallback. Other helpers find accessors by bean naming, turn query arguments
 * into strings, detect unset primary keys, and invoke methods reflectively, printing and
 * swallowing any exception.
 */
package com.dratania.ofa.db.mapping;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 映射工具类
 */
public class MappingUtils {
	
	/**
	 * 一些基础类型的默认值
	 */
	public final static Map<Class<?>, Object> primitiveDefaults = new HashMap<Class<?>, Object>();
	
	/**
	 * 对应的关系
	 */
	private final static Map<Class<?>, Class<?>> RELATION_MAP = new HashMap<Class<?>, Class<?>>();
	
	static {
		// Holds the zero value for each primitive type, keyed by the primitive Class such as
		// Long.TYPE.
		primitiveDefaults.put(Long.TYPE, Long.valueOf(0L));
		primitiveDefaults.put(Integer.TYPE, Integer.valueOf(0));
		primitiveDefaults.put(Short.TYPE, Short.valueOf((short) 0));
		primitiveDefaults.put(Byte.TYPE, Byte.valueOf((byte) 0));
		primitiveDefaults.put(Float.TYPE, Float.valueOf(0.0F));
		primitiveDefaults.put(Double.TYPE, Double.valueOf(0.0D));
		primitiveDefaults.put(Boolean.TYPE, Boolean.FALSE);
		primitiveDefaults.put(Character.TYPE, Character.valueOf('\000'));
	}
	
	static {
		/** 基本类型与ref对应关系 **/
		RELATION_MAP.put(Long.TYPE, Long.class);
		RELATION_MAP.put(Integer.TYPE, Integer.class);
		RELATION_MAP.put(Short.TYPE, Short.class);
		RELATION_MAP.put(Byte.TYPE, Byte.class);
		RELATION_MAP.put(Double.TYPE, Double.class);
		RELATION_MAP.put(Float.TYPE, Float.class);
		RELATION_MAP.put(Character.TYPE, Character.class);
		RELATION_MAP.put(Boolean.TYPE, Boolean.class);
		
		/** ref 与基本类型对应关系 **/
		RELATION_MAP.put(Long.class, Long.TYPE);
		RELATION_MAP.put(Integer.class, Integer.TYPE);
		RELATION_MAP.put(Short.class, Short.TYPE);
		RELATION_MAP.put(Byte.class, Byte.TYPE);
		RELATION_MAP.put(Double.class, Double.TYPE);
		RELATION_MAP.put(Float.class, Float.TYPE);
		RELATION_MAP.put(Character.class, Character.TYPE);
		RELATION_MAP.put(Boolean.class, Boolean.TYPE);
		
		/** 其他支持的类型 **/
		RELATION_MAP.put(String.class, String.class);
		// String and the date types map to themselves so that isSupportType and supportTypeEquals
		// accept them; enums are handled separately in isSupportType.
		RELATION_MAP.put(Date.class, Date.class);
		RELATION_MAP.put(java.sql.Date.class, java.sql.Date.class);
		RELATION_MAP.put(Timestamp.class, Timestamp.class);
	}
	
	/**
	 * 是否是基础类型或wrapper类型(包括日期类型)
	 *
	 * @param clazz
	 * @return
	 */
	public static boolean isBasicOrWrapperType(Class<?> clazz) {
		// Unlike isSupportType, this excludes String and enums, while java.util.Date and the two
		// SQL date types count.
		return clazz.isPrimitive()
				|| Integer.class.equals(clazz)
				|| Long.class.equals(clazz)
				|| Short.class.equals(clazz)
				|| Byte.class.equals(clazz)
				|| Float.class.equals(clazz)
				|| Double.class.equals(clazz)
				|| Boolean.class.equals(clazz)
				|| Character.class.equals(clazz)
				|| isDateType(clazz);
	}
	
	/**
	 * 是否是支持的主键类型(int,long)
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isPrimaryKeyType(Class<?> clazz) {
		// Accepts only int and long, primitive or boxed; String does not qualify here.
		return int.class.equals(clazz) || Integer.class.equals(clazz) ||
				long.class.equals(clazz) || Long.class.equals(clazz);
	}
	
	/**
	 * 是否是支持的类型(基础类型、wrapper类型、String、日期类型或枚举)
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isSupportType(Class<?> clazz) {
		// This is an exact class lookup, so a subclass of a supported type, such as a custom Date
		// subclass, is not supported unless it is an enum.
		return RELATION_MAP.get(clazz) != null || clazz.isEnum();
	}
	
	/**
	 * 是否是日期类型
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isDateType(Class<?> clazz) {
		return Date.class.equals(clazz)
				|| java.sql.Date.class.equals(clazz)
				|| Timestamp.class.equals(clazz);
	}
	
	public static boolean isSupportCollectionType(Class<?> clazz) {
		// Matches exact classes only, so a TreeSet or List type is not treated as a supported
		// collection.
		return Set.class.equals(clazz)
				|| HashSet.class.equals(clazz)
				|| LinkedHashSet.class.equals(clazz);
	}
	
	/**
	 * 实体类类型和数据库字段的Class返回值是否相等
	 * 
	 * @param beanType
	 * @param dbType
	 * @return
	 */
	public static boolean supportTypeEquals(Class<?> beanType, Class<?> dbType) {
		// Example: Integer.class against int.class is true through the relation map, while
		// int.class against long.class is false.
		boolean isFlag = false;
		
		// 1.相等
		isFlag = (beanType != null && beanType == dbType);
		// 2.不相等
		if (!isFlag) {
			// 2.1判断是否为基本类型与包装类型的关系
			isFlag = (RELATION_MAP.get(beanType) == dbType);
		}
		return isFlag;
	}
	
	/**
	 * 获取一个method，找不到时返回null
	 * 
	 * @param clazz
	 * @param name
	 * @param paramType
	 * @return
	 */
	public static Method getMethod(Class<?> clazz, String name, Class<?> paramType) {
		Method method = null;
		try {
			// Finds only public methods, inherited ones included; a missing method gives null
			// instead of an exception.
			method = clazz.getMethod(name, paramType);
		} catch (NoSuchMethodException e) {
		}
		return method;
	}
	
	/**
	 * 实体类的get方法，用来获取该实体类的某个字段值<br>
	 * 比如获取name字段，则定义为 " getName() " <br>
	 * 问题在于boolean类型的字段，isName
	 * 
	 * @param clazz
	 * @param field
	 * @return
	 */
	public static Method getGetMethod(Class<?> clazz, Field field) {
		Method getMethod = null;
		// 首字母转为大写型
		String firstLeter = field.getName().substring(0, 1).toUpperCase();
		// 构造get方法名称
		String getMethodName = new StringBuilder().append("get")
				.append(firstLeter).append(field.getName().substring(1))
				.toString();
		// get
		getMethod = getMethod(clazz, field.getName(), null);
		try {
			// The getter name is get plus the field name with its first letter upper-cased, e.g.
			// name gives getName; only a public no-argument method matches.
			getMethod = clazz.getMethod(getMethodName);
		} catch (NoSuchMethodException e) {
			// For boolean or Boolean fields, a missing get method is retried with the is prefix,
			// e.g. active gives isActive.
			if (field.getType().equals(boolean.class)
					|| field.getType().equals(Boolean.class)) {
				try {
					// 这里做了一个boolean类型特殊处理
					getMethodName = new StringBuilder().append("is")
							.append(firstLeter).append(field.getName().substring(1))
							.toString();
					getMethod = clazz.getMethod(getMethodName);
				} catch (NoSuchMethodException e1) {
					e1.printStackTrace();
				}
			}
		}
		
		return getMethod;
	}
	
	/**
	 * 实体类的set方法，用来设置该实体类的某个字段值<br>
	 * 比如获取name字段，则定义为 " setName(String name) "
	 * 
	 * @param clazz
	 * @param field
	 * @return
	 */
	public static Method getSetMethod(Class<?> clazz, Field field) {
		Method setMethod = null;
		// 首字母转为大写型
		String firstLeter = field.getName().substring(0, 1).toUpperCase();
		// 构造set方法名称
		String setMethodName = new StringBuilder().append("set")
				.append(firstLeter).append(field.getName().substring(1))
				.toString();
		// set
		setMethod = getMethod(clazz, setMethodName, field.getType());
		// 匹配不到则取基本类型和包装类型互相匹配
		if (setMethod == null) {
			// If no setter takes the exact field type, its primitive or wrapper counterpart is
			// tried, e.g. an Integer age field may use setAge(int).
			Class<?> classType = RELATION_MAP.get(field.getType());
			if (classType != null) {
				setMethod = getMethod(clazz, setMethodName, classType);
			}
		}
		return setMethod;
	}
	
	/**
	 * 拼接selectionArgs
	 * 
	 * @param args
	 * @return
	 */
	public static String[] convert2selectionArgs(Object... args) {
		String[] selectionArgs = null;
		if (args != null) {
			// A null args array gives null, not an empty array; each element is checked by its
			// runtime class.
			selectionArgs = new String[args.length];
			for (int i = 0; i < args.length; i++) {
				if (MappingUtils.isSupportType(args[i].getClass())) {
					// 处理时间类型
					if (Date.class.isInstance(args[i])) {
						// Dates and their subclasses, the SQL types included, are passed as epoch
						// milliseconds; other supported values use String.valueOf.
						selectionArgs[i] = String.valueOf(((Date) args[i]).getTime());
					} else {
						selectionArgs[i] = String.valueOf(args[i]);
					}
				} else {
					// 不支持的类型
					throw new IllegalArgumentException("不支持的类型 "
							+ args[i].getClass().getName());
				}
			}
		}
		
		return selectionArgs;
	}
	
	/**
	 * 判断属性是否为空,支持的类型有 :<br>
	 * 基本类型为空的时候是0<br>
	 * 引用类型为空的时候是null<br>
	 * 其他类型统一为null<br>
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isEmptyPrimaryKeyValue(Object value) {
		if (value == null) {
			return true;
		}
		
		// Only a boxed Integer or Long zero counts as empty here; any other non-null value, such
		// as a String "0" or "", is treated as set.
		if (Integer.class.equals(value.getClass())
				|| int.class.equals(value.getClass())) {
			if (((Integer) value).intValue() == 0) {
				return true;
			}
		} else if (Long.class.equals(value.getClass())
				|| long.class.equals(value.getClass())) {
			long lValue = (Long) value;
			if (lValue == 0L || lValue == 0l) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断属性是否为空,支持的类型有 :<br>
	 * 基本类型为空的时候是0<br>
	 * 引用类型为空的时候是null<br>
	 * 其他类型统一为null<br>
	 * 
	 * @param entity
	 * @return
	 */
	public static boolean isEmptyPrimaryKeyValueByEntity(Object entity) {
		if (entity == null)
			return true;
		
		// Looks up the class's cached TableInfo, building it on first use, to get the key getter.
		Object value = invokeGetMethod(entity, Mapping.getTableInfo(
						entity.getClass()).getIdInfo().getGetMethod());
		return isEmptyPrimaryKeyValue(value);
	}
	
	/**
	 * 调用method方法
	 * 
	 * @param obj
	 * @param method
	 * @param args
	 * @return
	 */
	public static Object invokeMethod(Object obj, Method method, Object... args) {
		Object result = null;
		if (obj != null && method != null) {
			try {
				// Exceptions from reflection or from the method itself are printed and swallowed,
				// so the caller gets null, just as for a void method or a null obj or method.
				result = method.invoke(obj, args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 调用实体类的get方法，获取该实体的某个字段值<br>
	 * 等同于invokeMethod(Object obj, Method method, (Object[]) null)
	 * 
	 * @param obj
	 * @param method
	 * @return
	 */
	public static Object invokeGetMethod(Object obj, Method method) {
		// The null array cast passes no arguments, which suits no-argument getters.
		return invokeMethod(obj, method, (Object[]) null);
	}
}
