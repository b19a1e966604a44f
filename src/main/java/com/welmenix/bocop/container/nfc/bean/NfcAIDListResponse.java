/*
 * Holds one entry of an AID list: a code and a type as strings, the parameters as an AIDFmt, and
 * the teller number and update time. The string fields start as "", while aidVal stays null until
 * it is set.
 */
package com.welmenix.bocop.container.nfc.bean;

/**
 * AIDLIST
 */
public class NfcAIDListResponse {
	/**
	 * AID编号
	 */
	private String aidCode = "";
	/**
	 * AID类别
	 */
	private String aidType = "";
	/**
	 * AID参数
	 */
	private AIDFmt aidVal = null;

	/**
	 * Stored exactly as given, with no format check.
	 */
	private String modTlr = "";// 行员号

	/**
	 * Kept as a string; nothing here parses it or checks its format.
	 */
	private String modDtm = "";// 更新时间

	public String getAidCode() {
		return aidCode;
	}

	public void setAidCode(String aidCode) {
		this.aidCode = aidCode;
	}

	public String getAidType() {
		return aidType;
	}

	public void setAidType(String aidType) {
		this.aidType = aidType;
	}

	/**
	 * Returns null until setAidVal is called, unlike the string getters, which start at "".
	 */
	public AIDFmt getAidVal() {
		return aidVal;
	}

	public void setAidVal(AIDFmt aidVal) {
		this.aidVal = aidVal;
	}

	public String getModTlr() {
		return modTlr;
	}

	public void setModTlr(String modTlr) {
		this.modTlr = modTlr;
	}

	public String getModDtm() {
		return modDtm;
	}

	public void setModDtm(String modDtm) {
		this.modDtm = modDtm;
	}

}
