package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * Serializable holder of fifteen String fields, all null until their setters run. No setter
 * validates or converts its argument.
 */
public class ReplInfo implements Serializable {
	/**
	 * Keep this value fixed. Changing it makes instances serialized with the current value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String trnpan;
	private String cadexp;
	private String cadamt;
	private String cadtype;
	private String protype;
	private String nonaddmt;
	private String currency;
	private String icpstraceno;
	private String trandate;
	private String trantime;
	private String traceno;
	private String icdata;
	/**
	 * trnfee, replmt and extnum are plain strings like the rest. Any numeric parsing and its
	 * failure handling belong to the caller.
	 */
	private String trnfee;
	private String replmt;
	
	private String extnum;
	
	
	/**
	 * @return the protype
	 */
	public String getProtype() {
		return protype;
	}
	/**
	 * @param protype the protype to set
	 */
	public void setProtype(String protype) {
		this.protype = protype;
	}
	/**
	 * @return the cadtype
	 */
	public String getCadtype() {
		return cadtype;
	}
	/**
	 * @param cadtype the cadtype to set
	 */
	public void setCadtype(String cadtype) {
		this.cadtype = cadtype;
	}
	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * @return the icpstraceno
	 */
	public String getIcpstraceno() {
		return icpstraceno;
	}
	/**
	 * @param icpstraceno the icpstraceno to set
	 */
	public void setIcpstraceno(String icpstraceno) {
		this.icpstraceno = icpstraceno;
	}
	/**
	 * @return the trandate
	 */
	public String getTrandate() {
		return trandate;
	}
	/**
	 * @param trandate the trandate to set
	 */
	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}
	/**
	 * @return the trantime
	 */
	public String getTrantime() {
		return trantime;
	}
	/**
	 * @param trantime the trantime to set
	 */
	public void setTrantime(String trantime) {
		this.trantime = trantime;
	}
	/**
	 * @return the traceno
	 */
	public String getTraceno() {
		return traceno;
	}
	/**
	 * @param traceno the traceno to set
	 */
	public void setTraceno(String traceno) {
		this.traceno = traceno;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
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
	 * @return the cadexp
	 */
	public String getCadexp() {
		return cadexp;
	}
	/**
	 * @param cadexp the cadexp to set
	 */
	public void setCadexp(String cadexp) {
		this.cadexp = cadexp;
	}
	/**
	 * @return the cadamt
	 */
	public String getCadamt() {
		return cadamt;
	}
	/**
	 * @param cadamt the cadamt to set
	 */
	public void setCadamt(String cadamt) {
		this.cadamt = cadamt;
	}
	/**
	 * @return the nonaddmt
	 */
	public String getNonaddmt() {
		return nonaddmt;
	}
	/**
	 * @param nonaddmt the nonaddmt to set
	 */
	public void setNonaddmt(String nonaddmt) {
		this.nonaddmt = nonaddmt;
	}
	/**
	 * @return the replmt
	 */
	public String getReplmt() {
		return replmt;
	}
	/**
	 * @param replmt the replmt to set
	 */
	public void setReplmt(String replmt) {
		this.replmt = replmt;
	}
	/**
	 * @return the icdata
	 */
	public String getIcdata() {
		return icdata;
	}
	/**
	 * @param icdata the icdata to set
	 */
	public void setIcdata(String icdata) {
		this.icdata = icdata;
	}
	/**
	 * @return the trnfee
	 */
	public String getTrnfee() {
		return trnfee;
	}
	/**
	 * @param trnfee the trnfee to set
	 */
	public void setTrnfee(String trnfee) {
		this.trnfee = trnfee;
	}
	/**
	 * @return the extnum
	 */
	public String getExtnum() {
		return extnum;
	}
	/**
	 * @param extnum the extnum to set
	 */
	public void setExtnum(String extnum) {
		this.extnum = extnum;
	}
	
}
