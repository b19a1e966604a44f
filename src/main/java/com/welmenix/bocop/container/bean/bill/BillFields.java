/*
 * Serializable record for one bill line: trade and posting dates, trade and posting currencies and
 * amounts, last four card digits, description, debit/credit flag, trade code and two branch
 * fields, all held as strings. Every field starts as an empty string, so a fresh instance returns
 * "" from each getter rather than null, but a setter called with null does replace that default.
 * Each field carries @Expose, so Gson set to skip unannotated fields still maps them; IssuedBill
 * and UnissuedBill hold lists of these records.
 */
package com.welmenix.bocop.container.bean.bill;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BillFields implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String trandate = "";

	@Expose
	private String accdate = "";

	@Expose
	private String trancur = "";

	@Expose
	private String acccur = "";

	@Expose
	private String lastfour = "";

	@Expose
	private String trandes = "";

	/**
	 * Amounts are strings, so no arithmetic, rounding or currency check happens here; callers
	 * parse them and must handle the empty default before parsing.
	 */
	@Expose
	private String tranamt = "";

	@Expose
	private String accamt = "";

	/**
	 * Holds the debit/credit flag as given; its allowed values are not checked here.
	 */
	@Expose
	private String credebt = "";

	@Expose
	private String trancode = "";

	/**
	 * Spelled recvbarnch in both the field and accessor names; renaming the field changes the key
	 * Gson maps by default.
	 */
	@Expose
	private String recvbarnch = "";

	@Expose
	private String issubranch = "";

	/**
	 * 获取交易日期
	 * 
	 * @return
	 */
	public String getTrandate() {
		return trandate;
	}

	/**
	 * 设置交易日期
	 * 
	 * @param trandate
	 */
	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}

	/**
	 * 获取入账日期
	 * 
	 * @return
	 */
	public String getAccdate() {
		return accdate;
	}

	/**
	 * 设置入账日期
	 * 
	 * @param accdate
	 */
	public void setAccdate(String accdate) {
		this.accdate = accdate;
	}

	/**
	 * 获取交易币种
	 * 
	 * @return
	 */
	public String getTrancur() {
		return trancur;
	}

	/**
	 * 设置交易币种
	 * 
	 * @param trancur
	 */
	public void setTrancur(String trancur) {
		this.trancur = trancur;
	}

	/**
	 * 获取记账币种
	 * 
	 * @return
	 */
	public String getAcccur() {
		return acccur;
	}

	/**
	 * 设置记账币种
	 * 
	 * @param acccur
	 */
	public void setAcccur(String acccur) {
		this.acccur = acccur;
	}

	/**
	 * 获取交易卡号后四位
	 * 
	 * @return
	 */
	public String getLastfour() {
		return lastfour;
	}

	/**
	 * 设置交易卡号后四位
	 * 
	 * @param lastfour
	 */
	public void setLastfour(String lastfour) {
		this.lastfour = lastfour;
	}

	/**
	 * 获取交易描述信息
	 * 
	 * @return
	 */
	public String getTrandes() {
		return trandes;
	}

	/**
	 * 设置交易描述信息
	 * 
	 * @param trandes
	 */
	public void setTrandes(String trandes) {
		this.trandes = trandes;
	}

	/**
	 * 获取交易金额
	 * 
	 * @return
	 */
	public String getTranamt() {
		return tranamt;
	}

	/**
	 * 设置交易金额
	 * 
	 * @param tranamt
	 */
	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}

	/**
	 * 获取记账金额
	 * 
	 * @return
	 */
	public String getAccamt() {
		return accamt;
	}

	/**
	 * 设置记账金额
	 * 
	 * @param accamt
	 */
	public void setAccamt(String accamt) {
		this.accamt = accamt;
	}

	/**
	 * 获取借贷标志
	 * 
	 * @return
	 */
	public String getCredebt() {
		return credebt;
	}

	/**
	 * 设置借贷标志
	 * 
	 * @param credebt
	 */
	public void setCredebt(String credebt) {
		this.credebt = credebt;
	}

	/**
	 * 获取交易代码
	 * 
	 * @return
	 */
	public String getTrancode() {
		return trancode;
	}

	/**
	 * 设置交易代码
	 * 
	 * @param trancode
	 */
	public void setTrancode(String trancode) {
		this.trancode = trancode;
	}

	/**
	 * 获取入账分行
	 * 
	 * @return
	 */
	public String getRecvbarnch() {
		return recvbarnch;
	}

	/**
	 * 设置入账分行
	 * 
	 * @param recvbarnch
	 */
	public void setRecvbarnch(String recvbarnch) {
		this.recvbarnch = recvbarnch;
	}

	/**
	 * 获取交易分行
	 * 
	 * @return
	 */
	public String getIssubranch() {
		return issubranch;
	}

	/**
	 * 设置交易分行
	 */
	public void setIssubranch(String issubranch) {
		this.issubranch = issubranch;
	}
}
