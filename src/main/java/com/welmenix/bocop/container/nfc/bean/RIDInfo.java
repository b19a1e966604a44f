package com.welmenix.bocop.container.nfc.bean;

/**
 * Fields start null. Field names are capitalized, while getters and setters use the lower-case
 * form.
 */
public class RIDInfo {
	
	private  String RidCde;
	private  String RidIdx;
	private  String RidAte;
	private  String RidVal;
	/**
	 * @return the ridCde
	 */
	public String getRidCde() {
		return RidCde;
	}
	/**
	 * @param ridCde the ridCde to set
	 */
	public void setRidCde(String ridCde) {
		RidCde = ridCde;
	}
	/**
	 * @return the ridIdx
	 */
	public String getRidIdx() {
		return RidIdx;
	}
	/**
	 * @param ridIdx the ridIdx to set
	 */
	public void setRidIdx(String ridIdx) {
		RidIdx = ridIdx;
	}
	/**
	 * @return the ridAte
	 */
	public String getRidAte() {
		return RidAte;
	}
	/**
	 * @param ridAte the ridAte to set
	 */
	public void setRidAte(String ridAte) {
		RidAte = ridAte;
	}
	/**
	 * @return the ridVal
	 */
	public String getRidVal() {
		return RidVal;
	}
	/**
	 * @param ridVal the ridVal to set
	 */
	public void setRidVal(String ridVal) {
		RidVal = ridVal;
	}
	
}
