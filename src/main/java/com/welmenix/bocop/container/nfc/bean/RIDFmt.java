package com.welmenix.bocop.container.nfc.bean;

/**
 * A new object returns null for every array but an empty string for modTime.
 */
public class RIDFmt {
	private byte[] ridCode = null;
	private byte[] ridIdx = null;
	private byte[] ridDate = null;
	private byte[] ridVal = null;
	private byte[] modTlr = null;
	private String modTime = "";
	/**
	 * @return the ridIdx
	 */
	public byte[] getRidIdx() {
		return ridIdx;
	}
	/**
	 * @param ridIdx the ridIdx to set
	 */
	public void setRidIdx(byte[] ridIdx) {
		// Setters keep the caller's array itself, so later changes to that array show through the
		// getters.
		this.ridIdx = ridIdx;
	}
	/**
	 * @return the ridCode
	 */
	public byte[] getRidCode() {
		return ridCode;
	}
	/**
	 * @param ridCode the ridCode to set
	 */
	public void setRidCode(byte[] ridCode) {
		this.ridCode = ridCode;
	}
	/**
	 * @return the ridDate
	 */
	public byte[] getRidDate() {
		return ridDate;
	}
	/**
	 * @param ridDate the ridDate to set
	 */
	public void setRidDate(byte[] ridDate) {
		this.ridDate = ridDate;
	}
	/**
	 * @return the ridVal
	 */
	public byte[] getRidVal() {
		return ridVal;
	}
	/**
	 * @param ridVal the ridVal to set
	 */
	public void setRidVal(byte[] ridVal) {
		this.ridVal = ridVal;
	}
	/**
	 * @return the modTlr
	 */
	public byte[] getModTlr() {
		return modTlr;
	}
	/**
	 * @param modTlr the modTlr to set
	 */
	public void setModTlr(byte[] modTlr) {
		this.modTlr = modTlr;
	}
	/**
	 * @return the modTime
	 */
	public String getModTime() {
		return modTime;
	}
	/**
	 * @param modTime the modTime to set
	 */
	public void setModTime(String modTime) {
		this.modTime = modTime;
	}
	
	
}
