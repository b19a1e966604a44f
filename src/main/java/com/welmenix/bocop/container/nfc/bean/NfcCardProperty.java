/*
 * Stores values keyed by SPEC.PROP constants in a SparseArray indexed by each constant's ordinal,
 * with typed reads that return "" or NaN when a value is absent.
 */
package com.welmenix.bocop.container.nfc.bean;

import android.util.SparseArray;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

public class NfcCardProperty {
	//交通卡的属性集合
	private final SparseArray<Object> properties = new SparseArray<Object>();
	
	public final void setProperty(SPEC.PROP prop, Object value){
		// The key is the enum ordinal, so reordering SPEC.PROP constants moves properties to other
		// slots. Storing null makes hasProperty false.
		properties.put(prop.ordinal(), value);
	}
	public final Object getProperty(SPEC.PROP prop){
		return properties.get(prop.ordinal());
	}
	public final boolean hasProperty(SPEC.PROP prop){
		return getProperty(prop) != null;
	}
	public final String getStringProperty(SPEC.PROP prop){
		final Object value = getProperty(prop);
		// An absent value yields "" rather than null.
		return value != null ? value.toString() : "";
	}
	public final float getFloatProperty(SPEC.PROP prop){
		final Object value = getProperty(prop);
		// An absent value yields NaN; non-Float values are parsed from toString, so Integer 5
		// gives 5.0f and a non-numeric string throws NumberFormatException.
		return value == null ? Float.NaN 
				: value instanceof Float ? (Float) value 
				: Float.parseFloat(value.toString());
	}
}
