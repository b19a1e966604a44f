/*
 * Maps an injected field to a view id name equal to the field name, and to handler method names
 * made by appending a fixed suffix to the field name; the idName argument is ignored. Example:
 * field login gives the id name login and the methods loginClick, loginLongClick, loginItemClick
 * and loginItemLongClick.
 */
package com.dratania.ofa.activity;

import java.lang.reflect.Field;

/**
 * 同名映射
 */
public class EqualInjectMapping implements InjectMapping {
	public static final String ON_CLICK_LISTENER_SUFFIX = "Click";
	public static final String ON_LONG_CLICK_LISTENER_SUFFIX = "LongClick";
	public static final String ON_ITEM_CLICK_LISTENER_SUFFIX = "ItemClick";
	public static final String ON_ITEM_LONG_CLICK_LISTENER_SUFFIX = "ItemLongClick";
	
	@Override
	public String getIdNameByField(Field field) {
		return field.getName();
	}

	@Override
	public String getClickMethodName(Field field, String idName) {
		return field.getName() + ON_CLICK_LISTENER_SUFFIX;
	}

	@Override
	public String getLongClickMethodName(Field field, String idName) {
		return field.getName() + ON_LONG_CLICK_LISTENER_SUFFIX;
	}

	@Override
	public String getItemClickMethodName(Field field, String idName) {
		return field.getName() + ON_ITEM_CLICK_LISTENER_SUFFIX;
	}

	@Override
	public String getItemLongClickMethodName(Field field, String idName) {
		return field.getName() + ON_ITEM_LONG_CLICK_LISTENER_SUFFIX;
	}

}
