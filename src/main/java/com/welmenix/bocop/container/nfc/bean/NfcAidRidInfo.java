/*
 * Holds a count and a list of AIDInfo entries, plus a count and a list of RIDInfo entries, and is
 * marked Serializable. The counts are plain ints kept apart from the lists: no setter updates one
 * from the other, so AidNum can differ from AidList.size(). Both lists are null until set.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 协议借记卡AIDRID实体类
 */
public class NfcAidRidInfo implements Serializable{

	/**
	 * The class declares a fixed serialization version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * IC卡AID数量
	 */
	private int AidNum;
	/**
	 * IC卡AID相关信息集
	 */
	private List<AIDInfo> AidList;
	/**
	 * 公钥个数
	 */
	private int RidNum;
	/**
	 * IC卡公钥相关信息集
	 */
	private List<RIDInfo> RidList;
	/**
	 * Returns the stored count, which is not checked against AidList.size().
	 */
	public int getAidNum() {
		return AidNum;
	}
	public void setAidNum(int AidNum) {
		this.AidNum = AidNum;
	}
	/**
	 * Returns the stored list reference, or null if it was never set.
	 */
	public List<AIDInfo> getAidList() {
		return AidList;
	}
	public void setAidList(List<AIDInfo> AidList) {
		this.AidList = AidList;
	}
	public int getRidNum() {
		return RidNum;
	}
	public void setRidNum(int RidNum) {
		this.RidNum = RidNum;
	}
	/**
	 * Null until setRidList is called; this class never creates an empty list on its own.
	 */
	public List<RIDInfo> getRidList() {
		return RidList;
	}
	public void setRidList(List<RIDInfo> RidList) {
		this.RidList = RidList;
	}



	
}
