package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

public class ICCardProperty implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have package access, so classes in this package can read and write them without
	 * going through the accessors.
	 */
	String trnpan;
	String cadatt;
	String orgnum;

	
	
	
	
/**
 * Declaration order fixes each constant's ordinal, so inserting or reordering constants changes
 * ordinal() values.
 */
public enum Property {
		CARD0, CARD1, CARD2, CARD3, CARD4, CARD5, CARD6,CARD7,CARD8
	}




/**
 * @return the trnpan
 */
public String getTrnpan() {
	return trnpan;
}
/**
 * @param trnpan the trnpan to set
 */
public void setTrnpan(String trnpan) {
	this.trnpan = trnpan;
}
/**
 * @return the cadatt
 */
public String getCadatt() {
	return cadatt;
}
/**
 * @param cadatt the cadatt to set
 */
public void setCadatt(String cadatt) {
	this.cadatt = cadatt;
}
/**
 * @return the orgnum
 */
public String getOrgnum() {
	return orgnum;
}
/**
 * @param orgnum the orgnum to set
 */
public void setOrgnum(String orgnum) {
	this.orgnum = orgnum;
}

}
