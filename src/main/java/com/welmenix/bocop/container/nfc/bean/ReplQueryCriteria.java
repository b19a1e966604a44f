package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * Serializable query holder. The setters store each string unchanged, so any null or format check
 * must happen in the calling code.
 */
public class ReplQueryCriteria implements Serializable {
	/**
	 * get the originator code 
	 */
	private String origdtcode = "";
	
	/**
	 * Keep this constant. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These fields stay null until set, while origdtcode starts as an empty string.
	 */
	private String trnpan;
	private String pansqn;
	private String cadamt ;
	private String cadlmt ;
	private String trnlmt ;
	private String cadexp ;
	
	
	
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
