/*
 * Holds a bill's header values as strings, one int record count, and an ArrayList of
 * WalletBillFields entries. Each value is set independently through its setter. No header value or
 * count is derived from the entries, and a static accessor exposes the serialization id.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @title：WalletIssuedBill.java
 */
public class WalletIssuedBill extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The only int field, so it starts at 0 while the String fields start null. Nothing keeps it
	 * equal to billItems.size(): after setBillItems with three entries, getTradeRecNum still
	 * returns 0 unless set.
	 */
	private int tradeRecNum;
	private String dqRepDate;
	private String startDate;
	private String endDate;
	private String billDate;
	/**
	 * With getjDate and setjDate as its accessors, JavaBeans introspection reports this property
	 * as jDate.
	 */
	private String jDate;
	private String curr;
	/**
	 * xyLimitMon and useLimit are stored separately; useLimit is not computed from it.
	 */
	private String xyLimitMon;
	private String useLimit;
	private String priAccMon;
	/**
	 * inSum and outSum are independent strings; nothing totals billItems into them.
	 */
	private String inSum;
	private String outSum;
	private String currAccMon;
	private String smRepMon;
	/**
	 * A String, not a boolean, so its getter is getIsSelData and bean tools see a property named
	 * isSelData.
	 */
	private String isSelData;	
	/**
	 * Stored by reference and null until set.
	 */
	private ArrayList<WalletBillFields> billItems;
	
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getBillDate() {
		return billDate;
	}
	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
	public String getjDate() {
		return jDate;
	}
	public void setjDate(String jDate) {
		this.jDate = jDate;
	}
	public String getCurr() {
		return curr;
	}
	public void setCurr(String curr) {
		this.curr = curr;
	}
	public String getXyLimitMon() {
		return xyLimitMon;
	}
	public void setXyLimitMon(String xyLimitMon) {
		this.xyLimitMon = xyLimitMon;
	}
	public String getUseLimit() {
		return useLimit;
	}
	public void setUseLimit(String useLimit) {
		this.useLimit = useLimit;
	}
	public String getPriAccMon() {
		return priAccMon;
	}
	public void setPriAccMon(String priAccMon) {
		this.priAccMon = priAccMon;
	}
	public String getInSum() {
		return inSum;
	}
	public void setInSum(String inSum) {
		this.inSum = inSum;
	}
	public String getOutSum() {
		return outSum;
	}
	public void setOutSum(String outSum) {
		this.outSum = outSum;
	}
	public String getCurrAccMon() {
		return currAccMon;
	}
	public void setCurrAccMon(String currAccMon) {
		this.currAccMon = currAccMon;
	}
	public String getDqRepDate() {
		return dqRepDate;
	}
	public void setDqRepDate(String dqRepDate) {
		this.dqRepDate = dqRepDate;
	}
	public String getSmRepMon() {
		return smRepMon;
	}
	public void setSmRepMon(String smRepMon) {
		this.smRepMon = smRepMon;
	}
	public String getIsSelData() {
		return isSelData;
	}
	public void setIsSelData(String isSelData) {
		this.isSelData = isSelData;
	}
	public int getTradeRecNum() {
		return tradeRecNum;
	}
	public void setTradeRecNum(int tradeRecNum) {
		this.tradeRecNum = tradeRecNum;
	}
	public ArrayList<WalletBillFields> getBillItems() {
		return billItems;
	}
	public void setBillItems(ArrayList<WalletBillFields> billItems) {
		this.billItems = billItems;
	}
	/**
	 * Static, so it belongs to the class rather than any bill; it returns the serialization id 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}	
}
