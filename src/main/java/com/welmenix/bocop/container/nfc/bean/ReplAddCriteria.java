package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * Serializable request holder. The setters store each string as given, so null, empty or malformed
 * values pass through without complaint.
 */
public class ReplAddCriteria implements Serializable {
	/**
	 * get the originator code 
	 */
	private String origdtcode = "";
	
	/**
	 * This must stay constant for existing serialized forms to remain readable.
	 * getSerialversionuid below returns this same value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These fields are null by default, unlike origdtcode above, which starts as an empty string.
	 */
	private String trnpan;
	private String pansqn;
	private String cadlmt;
	private String trnlmt;
	private String cadexp;
	private String icdata;
	private String cadamt;
	private String apptraceno;
	private String boardamt;
	private String currency;
	
	
	
	/**
	 * @return the apptraceno
	 */
	public String getApptraceno() {
		return apptraceno;
	}
	/**
	 * @param apptraceno the apptraceno to set
	 */
	public void setApptraceno(String apptraceno) {
		this.apptraceno = apptraceno;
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
	 * @return the cadlmt
	 */
	public String getCadlmt() {
		return cadlmt;
	}
	/**
	 * @param cadlmt the cadlmt to set
	 */
	public void setCadlmt(String cadlmt) {
		this.cadlmt = cadlmt;
	}
	/**
	 * @return the trnlmt
	 */
	public String getTrnlmt() {
		return trnlmt;
	}
	/**
	 * @param trnlmt the trnlmt to set
	 */
	public void setTrnlmt(String trnlmt) {
		this.trnlmt = trnlmt;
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
	 * @return the origdtcode
	 */
	public String getOrigdtcode() {
		return origdtcode;
	}
	/**
	 * @param origdtcode the origdtcode to set
	 */
	public void setOrigdtcode(String origdtcode) {
		this.origdtcode = origdtcode;
	}

}
