package com.dratania.ofa.activity;

import java.lang.reflect.Field;

/**
 * 控件注入时由字段推导布局id名和事件回调方法名的映射规则
 */
public interface InjectMapping {
	/** 字段对应的布局id名（R.id中的字段名） */
	String getIdNameByField(Field field);

	String getClickMethodName(Field field, String idName);

	String getLongClickMethodName(Field field, String idName);

	String getItemClickMethodName(Field field, String idName);

	String getItemLongClickMethodName(Field field, String idName);
}
