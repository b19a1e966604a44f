package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * Serializable holder with no origdtcode field. All eleven fields start null and the setters
 * perform no checks or conversion.
 */
public class ReplCorrInfo implements Serializable {
	/**
	 * Keep this fixed. A different value makes streams written with this one throw
	 * InvalidClassException on read.
	 */
	private static final long serialVersionUID = 1L;
	private String trnpan;
	private String pansqn;
	private String extnum;
	private String icdata;
	private String boardamt;
	private String currency;
	private String trandate;
	private String trantime;
	private String traceno;
	private String icpstraceno;
	/**
	 * oldicpstraceno and icpstraceno are independent. Nothing here keeps them consistent with
	 * traceno or with each other.
	 */
	private String oldicpstraceno;
	
	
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
	 * @return the pansqn
	 */
	public String getPansqn() {
		return pansqn;
	}
	/**
	 * @param pansqn the pansqn to set
	 */
	public void setPansqn(String pansqn) {
		this.pansqn = pansqn;
	}
	/**
	 * @return the boardamt
	 */
	public String getBoardamt() {
		return boardamt;
	}
	/**
	 * @param boardamt the boardamt to set
	 */
	public void setBoardamt(String boardamt) {
		this.boardamt = boardamt;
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
	 * @return the oldicpstraceno
	 */
	public String getOldicpstraceno() {
		return oldicpstraceno;
	}
	/**
	 * @param oldicpstraceno the oldicpstraceno to set
	 */
	public void setOldicpstraceno(String oldicpstraceno) {
		this.oldicpstraceno = oldicpstraceno;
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
	
}
