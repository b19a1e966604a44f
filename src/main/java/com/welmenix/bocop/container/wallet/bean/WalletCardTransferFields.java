/*
 * Holds sixteen String fields for a single record, each read and written through its own getter
 * and setter. None has a default, so all are null until set. Nothing is parsed or cross-checked,
 * and no field's value is derived from another.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class WalletCardTransferFields extends BaseBean {
	/**
	 * Date and time are stored apart; combining or comparing them is left to the reader, and no
	 * format is enforced.
	 */
	private String trandate;
	private String trantime;
	private String currency;
	/**
	 * amt and subamt are independent strings; subamt is not computed from amt, and since neither
	 * is parsed, "100.00" and "100" stay distinct values.
	 */
	private String amt;
	/**
	 * billflag and reveflag are free strings; no set of allowed values is checked here.
	 */
	private String billflag;
	/**
	 * The four oppsopen* fields are stored separately; setting one never fills the others.
	 */
	private String oppsopeno;
	private String oppsopen;
	private String oppsopename;
	private String oppsopenacc;
	/**
	 * remark and postscript are two separate texts; setting one does not overwrite the other.
	 */
	private String remark;
	private String postscript;
	private String reveflag;
	private String accno;
	private String subamt;
	/**
	 * Has no default, unlike syschannel in WalletGetMessageCodeCriteria, which its constructor
	 * seeds.
	 */
	private String channel;
	private String merchname;

	public String getTrandate() {
		return trandate;
	}

	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}

	public String getTrantime() {
		return trantime;
	}

	public void setTrantime(String trantime) {
		this.trantime = trantime;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getBillflag() {
		return billflag;
	}

	public void setBillflag(String billflag) {
		this.billflag = billflag;
	}

	public String getOppsopeno() {
		return oppsopeno;
	}

	public void setOppsopeno(String oppsopeno) {
		this.oppsopeno = oppsopeno;
	}

	public String getOppsopen() {
		return oppsopen;
	}

	public void setOppsopen(String oppsopen) {
		this.oppsopen = oppsopen;
	}

	public String getOppsopename() {
		return oppsopename;
	}

	public void setOppsopename(String oppsopename) {
		this.oppsopename = oppsopename;
	}

	public String getOppsopenacc() {
		return oppsopenacc;
	}

	public void setOppsopenacc(String oppsopenacc) {
		this.oppsopenacc = oppsopenacc;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPostscript() {
		return postscript;
	}

	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}

	public String getReveflag() {
		return reveflag;
	}

	public void setReveflag(String reveflag) {
		this.reveflag = reveflag;
	}

	public String getAccno() {
		return accno;
	}

	public void setAccno(String accno) {
		this.accno = accno;
	}

	public String getSubamt() {
		return subamt;
	}

	public void setSubamt(String subamt) {
		this.subamt = subamt;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMerchname() {
		return merchname;
	}

	public void setMerchname(String merchname) {
		this.merchname = merchname;
	}
}
