package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Every field is a String, so amounts arrive as text and callers must parse them.
 */
public class MoreQuataCheckResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String usravl;
	private String usrdamt;
	private String usrdamtal;
	private String usrmamt;
	private String usrmamtal;
	private String usrsta;
	/**
	 * etokensta defaults to an empty string, so getEtokensta returns "" rather than null when it
	 * was never set. The other six fields default to null.
	 */
	private String etokensta = "";

	/**
	 * @return the usravl
	 */
	public String getUsravl() {
		return usravl;
	}

	/**
	 * @param usravl
	 *            the usravl to set
	 */
	public void setUsravl(String usravl) {
		this.usravl = usravl;
	}

	/**
	 * @return the usrdamt
	 */
	public String getUsrdamt() {
		return usrdamt;
	}

	/**
	 * @param usrdamt
	 *            the usrdamt to set
	 */
	public void setUsrdamt(String usrdamt) {
		this.usrdamt = usrdamt;
	}

	/**
	 * @return the usrmamt
	 */
	public String getUsrmamt() {
		return usrmamt;
	}

	/**
	 * @param usrmamt
	 *            the usrmamt to set
	 */
	public void setUsrmamt(String usrmamt) {
		this.usrmamt = usrmamt;
	}

	/**
	 * @return the usrdamtal
	 */
	public String getUsrdamtal() {
		return usrdamtal;
	}

	/**
	 * @param usrdamtal
	 *            the usrdamtal to set
	 */
	public void setUsrdamtal(String usrdamtal) {
		this.usrdamtal = usrdamtal;
	}

	/**
	 * @return the usrmamtal
	 */
	public String getUsrmamtal() {
		return usrmamtal;
	}

	/**
	 * @param usrmamtal
	 *            the usrmamtal to set
	 */
	public void setUsrmamtal(String usrmamtal) {
		this.usrmamtal = usrmamtal;
	}

	/**
	 * @return the usrsta
	 */
	public String getUsrsta() {
		return usrsta;
	}

	/**
	 * @param usrsta
	 *            the usrsta to set
	 */
	public void setUsrsta(String usrsta) {
		this.usrsta = usrsta;
	}

	/**
	 * @return the etokensta
	 */
	public String getEtokensta() {
		return etokensta;
	}

	/**
	 * @param etokensta
	 *            the etokensta to set
	 */
	public void setEtokensta(String etokensta) {
		this.etokensta = etokensta;
	}

}
