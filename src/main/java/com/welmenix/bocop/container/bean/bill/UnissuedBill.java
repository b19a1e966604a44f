/*
 * Serializable result of an unissued-bill query, holding the currency flag, a record count and the
 * list of BillFields records, each marked @Expose for Gson.
 */
package com.welmenix.bocop.container.bean.bill;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 非出账账单数据实体 对未出账的账单信息记录的查询响应数据记录实体，封装响应数据节点
 *
 */
public class UnissuedBill implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String coinflag; // 人民币金额 1 外币和人民币 都有 0 只有人民币
	/**
	 * Stored apart from saplist and defaults to 0; nothing here ties it to the list size.
	 */
	@Expose
	private int record_count;// 记录条数
	/**
	 * Null until set, so callers should check it before iterating.
	 */
	@Expose
	private ArrayList<BillFields> saplist;// 查询记录

	/**
	 * 获取人民币金额
	 * 
	 * @return
	 */
	public String getCoinflag() {
		return coinflag;
	}

	/**
	 * 设置
	 * 
	 * @param coinflag
	 *            人民币金额
	 */
	public void setCoinflag(String coinflag) {
		this.coinflag = coinflag;
	}

	/**
	 * 获取记录条数
	 * 
	 * @return
	 */
	public int getRecord_count() {
		return record_count;
	}

	/**
	 * 设置记录数量
	 * 
	 * @param record_count
	 */
	public void setRecord_count(int record_count) {
		this.record_count = record_count;
	}

	public ArrayList<BillFields> getSaplist() {
		return saplist;
	}

	public void setSaplist(ArrayList<BillFields> saplist) {
		this.saplist = saplist;
	}

}
