/*
 * Holds an AID code, type and value as three strings with getters and setters. The fields have no
 * initialiser, so they are null until set; NfcAidRidInfo keeps a list of these.
 */
package com.welmenix.bocop.container.nfc.bean;

/**
 * 应用标识符
 */
public class AIDInfo{
	/**
	 * AID编号
	 */
	private String AidCde;
	/**
	 * AID类别
	 */
	private String AidTyp;
	/**
	 * AID值
	 */
	private String AidVal;
	/**
	 * Returns null if setAidCde was never called.
	 */
	public String getAidCde() {
		return AidCde;
	}
	public void setAidCde(String AidCde) {
		this.AidCde = AidCde;
	}
	public String getAidTyp() {
		return AidTyp;
	}
	public void setAidTyp(String AidTyp) {
		this.AidTyp = AidTyp;
	}
	public String getAidVal() {
		return AidVal;
	}
	public void setAidVal(String AidVal) {
		this.AidVal = AidVal;
	}
 	


}
