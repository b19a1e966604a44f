/*
 * Base class holding an optional list of items, with accessors that treat a null list as empty.
 * Every instance registers itself in a static list at construction, so clearAllData can call
 * clear() on each one, including subclass overrides.
 */
package com.welmenix.bocop.base.manager;

import java.util.ArrayList;
import java.util.List;

public class DataManager<T> {
	
	private static final List<DataManager> managers = new ArrayList<DataManager>();
	
	public static void clearAllData() {
		for (DataManager m : managers) {
			m.clear();
		}
	}

	public DataManager() {
		super();
		managers.add(this);
	}

	private List<T> data;

	public List<T> getData() {
		return data;
	}

	public T get(int i) {
		if (data == null)
			return null;
		return data.get(i);
	}
	
	public void clear() {
		if (data != null)
			data.clear();
	}
	
	public T remove(int i) {
		if (data != null)
			return data.remove(i);
		else
			return null;
	}
	
	public T remove(T t) {
		if (data != null)
			data.remove(t);
		// Returns the argument whether or not it was in the list.
		return t;
	}

	public boolean addAll(List<T> newData) {
		if (data == null)
			data = new ArrayList<T>();
		return data.addAll(newData);
	}

	public void setData(List<T> setData) {
		data = setData;
	}

	public int size() {
		return data == null ? 0 : data.size();
	}
}
