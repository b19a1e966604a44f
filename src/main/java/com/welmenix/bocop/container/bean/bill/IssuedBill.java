package com.welmenix.bocop.container.bean.bill;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 出账账单数据实体 对已经出账的账单信息记录的查询响应数据记录实体，封装响应数据节点
 *
 */
public class IssuedBill implements Serializable {
	private static final long serialVersionUID = 1L;

	private String stdate;// 上期账单起始日，格式yyyy-MM-dd
	private String endate;// 上期账单终止日，格式yyyy-MM-dd
	private String accdate;// 本期账单终止日，格式yyyy-MM-dd
	private String currency;// 账单币种
	private String coinflag; // 人民币金额 1 外币和人民币 都有 0 只有人民币
	/**
	 * Limits, balances, totals and the minimum repayment are all text with no default. They read
	 * null when unset and must be parsed before any arithmetic.
	 */
	private String limithightest;// 最高授信额度
	private String limitusable;// 可用信用额度
	private String lastbalance;// 上期账单余额
	private String expendtotal;// 本期消费总额
	private String deposittotal;// 本期存款总额
	private String thisbalance;// 本期账单余额
	private String repaydate;// 本期还款日，格式yyyy-MM-dd
	private String repaysmallest;// 最小还款额
	/**
	 * record_count is set apart from saplist and nothing keeps them equal. A fresh instance reads
	 * 0 with a null saplist, so null-check saplist and iterate it rather than trusting the count.
	 */
	private int record_count;// 记录条数
	private ArrayList<BillFields> saplist;// 查询记录

	public String getStdate() {
		return stdate;
	}

	public void setStdate(String stdate) {
		this.stdate = stdate;
	}

	public String getEndate() {
		return endate;
	}

	public void setEndate(String endate) {
		this.endate = endate;
	}

	/**
	 * 获取 本期账单终止日
	 * 
	 * @return
	 */
	public String getAccdate() {
		return accdate;
	}

	/**
	 * 设置 本期账单终止日
	 * 
	 * @param accdate
	 */
	public void setAccdate(String accdate) {
		this.accdate = accdate;
	}

	/**
	 * 获取账单币种
	 * 
	 * @return currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * 设置账单币种
	 * 
	 * @param currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * 获取最高授信额度
	 * 
	 * @return limithightest
	 */
	public String getLimithightest() {
		return limithightest;
	}

	/**
	 * 设置最高授信额度
	 * 
	 * @param limithightest
	 */
	public void setLimithightest(String limithightest) {
		this.limithightest = limithightest;
	}

	/**
	 * 获取可用信用额度
	 * 
	 * @return limitusable
	 */
	public String getLimitusable() {
		return limitusable;
	}

	/**
	 * 设置可用信用额度
	 * 
	 * @param limitusable
	 */
	public void setLimitusable(String limitusable) {
		this.limitusable = limitusable;
	}

	/**
	 * 获取上期账单余额
	 * 
	 * @return lastbalance
	 */
	public String getLastbalance() {
		return lastbalance;
	}

	/**
	 * 设置上期账单余额
	 * 
	 * @param lastbalance
	 */
	public void setLastbalance(String lastbalance) {
		this.lastbalance = lastbalance;
	}

	/**
	 * 获取本期消费总额
	 * 
	 * @return expendtotal
	 */
	public String getExpendtotal() {
		return expendtotal;
	}

	/**
	 * 设置本期消费总额
	 * 
	 * @param expendtotal
	 */
	public void setExpendtotal(String expendtotal) {
		this.expendtotal = expendtotal;
	}

	/**
	 * 获取本期存款总额
	 * 
	 * @return deposittotal
	 */
	public String getDeposittotal() {
		return deposittotal;
	}

	/**
	 * 设置本期存款总额
	 * 
	 * @param deposittotal
	 */
	public void setDeposittotal(String deposittotal) {
		this.deposittotal = deposittotal;
	}

	/**
	 * 获取本期账单余额
	 * 
	 * @return thisbalance
	 */
	public String getThisbalance() {
		return thisbalance;
	}

	/**
	 * 设置本期账单余额
	 * 
	 * @param thisbalance
	 */
	public void setThisbalance(String thisbalance) {
		this.thisbalance = thisbalance;
	}

	/**
	 * 获取本期还款日，格式yyyy-MM-dd
	 * 
	 * @return repaydate
	 */
	public String getRepaydate() {
		return repaydate;
	}

	/**
	 * 设置本期还款日，格式yyyy-MM-dd
	 * 
	 * @param repaydate
	 */
	public void setRepaydate(String repaydate) {
		this.repaydate = repaydate;
	}

	/**
	 * 获取最小还款额
	 * 
	 * @return repaysmallest
	 */
	public String getRepaysmallest() {
		return repaysmallest;
	}

	/**
	 * 设置最小还款额
	 * 
	 * @param repaysmallest
	 */

	public void setRepaysmallest(String repaysmallest) {
		this.repaysmallest = repaysmallest;
	}

	/**
	 * 获取人民币金额
	 * 
	 * @return
	 */
	public String getCoinflag() {
		return coinflag;
	}

	/**
	 * 人民币金额
	 * 
	 * @param coinflag
	 */
	public void setCoinflag(String coinflag) {
		this.coinflag = coinflag;
	}

	/**
	 * 获取记录条数
	 * 
	 * @return record_count
	 */
	public int getRecord_count() {
		return record_count;
	}

	/**
	 * 设置记录条数
	 * 
	 * @param record_count
	 */
	public void setRecord_count(int record_count) {
		this.record_count = record_count;
	}

	/**
	 * 获取查询记录
	 * 
	 * @return
	 */
	public ArrayList<BillFields> getSaplist() {
		return saplist;
	}

	/**
	 * 设置查询记录
	 * 
	 * @param saplist
	 */
	public void setSaplist(ArrayList<BillFields> saplist) {
		this.saplist = saplist;
	}
}
