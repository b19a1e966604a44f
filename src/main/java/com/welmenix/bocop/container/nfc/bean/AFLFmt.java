/*
 * Stores one AFL entry as four int fields, each 0 until set, with getters, setters and a set()
 * method that assigns all four at once.
 */
package com.welmenix.bocop.container.nfc.bean;

/**
 * AFL描述符格式
 */
public class AFLFmt {
	private int sfi = 0;
	private int startCount = 0;
	private int endCount = 0;
	private int sda = 0;

	public int getSfi() {
		return sfi;
	}

	public void setSfi(int sfi) {
		this.sfi = sfi;
	}

	public int getStartCount() {
		return startCount;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public int getEndCount() {
		return endCount;
	}

	public void setEndCount(int endCount) {
		this.endCount = endCount;
	}

	public int getSda() {
		return sda;
	}

	public void setSda(int sda) {
		this.sda = sda;
	}

	/**
	 * Sets all four values in one call so no caller sees an entry with only some fields filled in.
	 */
	public void set(int sfi, int startCount, int endCount, int sda) {
		this.sfi = sfi;
		this.startCount = startCount;
		this.endCount = endCount;
		this.sda = sda;
	}
}
