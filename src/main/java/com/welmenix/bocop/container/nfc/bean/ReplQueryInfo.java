/*
 * Plain data holder for the fields of a successful load (圈存) query response. Each field is a
 * String that is set through its setter and read back through the matching getter. No value is
 * parsed, trimmed or checked, so amounts, dates and flags stay in the text form the response
 * carried. A field that was never set reads as null. The class is Serializable, so a filled
 * instance can be passed whole through Java serialization.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存信息查询，查询接口成功返回后，将内容存放该实体中
 * 
 */
public class ReplQueryInfo implements Serializable {
	/**
	 * Kept at 1 so serialized instances stay readable while the fields match. If fields are added
	 * or renamed without changing it, old data still deserializes but those fields come back null.
	 */
	private static final long serialVersionUID = 1L;
	// 主账号
	private String trnpan;
	// 产品类型
	private String protype;
	// 卡类型
    private String cadtype;
    // 卡有效期
    private String cadexp;
    // 圈存余额
    private String cadamt;
    // 转账余额
    private String cashamt;
    // 最高圈存
    private String cashmaxamt;
    // 自动转账
    private String autotran;
    // 圈存流水
    private String boardamt;
    // 当日累计圈存
    private String curtotalamt;
    // 单笔取现限额
    private String tranmaxamt;
    // 当日累计取现
    private String cumulateamt;
    // 当日累计取现限额
    private String cumulatemaxamt;
    // 小额消费上限
    private String gordanamt;
    // 币种
    private String currency;
    // 交易日
    private String trandate;
    // 交易时间
    private String trantime;
    // 交易序列号、流水号
    private String traceno;
    // 一点通卡流水号
    private String icpstraceno;
    // 圈存转账单笔限额
    private String ttranmaxamt;
	public String getTrnpan() {
		return trnpan;
	}
	public void setTrnpan(String trnpan) {
		this.trnpan = trnpan;
	}
	public String getProtype() {
		return protype;
	}
	public void setProtype(String protype) {
		this.protype = protype;
	}
	public String getCadtype() {
		return cadtype;
	}
	public void setCadtype(String cadtype) {
		this.cadtype = cadtype;
	}
	public String getCadexp() {
		return cadexp;
	}
	public void setCadexp(String cadexp) {
		this.cadexp = cadexp;
	}
	/**
	 * Amount getters such as this one return the raw text. Callers that compare balances or limits
	 * must convert the value themselves and must handle null when the response lacked the field.
	 */
	public String getCadamt() {
		return cadamt;
	}
	public void setCadamt(String cadamt) {
		this.cadamt = cadamt;
	}
	public String getCashamt() {
		return cashamt;
	}
	public void setCashamt(String cashamt) {
		this.cashamt = cashamt;
	}
	public String getCashmaxamt() {
		return cashmaxamt;
	}
	public void setCashmaxamt(String cashmaxamt) {
		this.cashmaxamt = cashmaxamt;
	}
	public String getAutotran() {
		return autotran;
	}
	public void setAutotran(String autotran) {
		this.autotran = autotran;
	}
	public String getBoardamt() {
		return boardamt;
	}
	public void setBoardamt(String boardamt) {
		this.boardamt = boardamt;
	}
	public String getCurtotalamt() {
		return curtotalamt;
	}
	public void setCurtotalamt(String curtotalamt) {
		this.curtotalamt = curtotalamt;
	}
	public String getTranmaxamt() {
		return tranmaxamt;
	}
	public void setTranmaxamt(String tranmaxamt) {
		this.tranmaxamt = tranmaxamt;
	}
	public String getCumulateamt() {
		return cumulateamt;
	}
	public void setCumulateamt(String cumulateamt) {
		this.cumulateamt = cumulateamt;
	}
	public String getCumulatemaxamt() {
		return cumulatemaxamt;
	}
	public void setCumulatemaxamt(String cumulatemaxamt) {
		this.cumulatemaxamt = cumulatemaxamt;
	}
	public String getGordanamt() {
		return gordanamt;
	}
	public void setGordanamt(String gordanamt) {
		this.gordanamt = gordanamt;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * Date and time are stored as two separate strings, so joining them into one instant is left
	 * to the caller.
	 */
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
	public String getTraceno() {
		return traceno;
	}
	public void setTraceno(String traceno) {
		this.traceno = traceno;
	}
	public String getIcpstraceno() {
		return icpstraceno;
	}
	public void setIcpstraceno(String icpstraceno) {
		this.icpstraceno = icpstraceno;
	}
	/**
	 * Setters accept null and overwrite without checks. A later partial fill replaces earlier
	 * values only for the fields it actually sets.
	 */
	public String getTtranmaxamt() {
		return ttranmaxamt;
	}
	public void setTtranmaxamt(String ttranmaxamt) {
		this.ttranmaxamt = ttranmaxamt;
	}
    
    
}
