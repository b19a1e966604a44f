/*
 * Serializable response for one AA collection's details: start time, status, total payer count,
 * total amount and the list of individual records, all held as strings except the list.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获得AA收款交易记录详情返回实体类
 */
public class PayAARecordDetailResponse extends BaseBean implements Serializable {
	/**
	 * 获得AA收款交易记录详情返回实体类
	 */
	private static final long serialVersionUID = 1L;
	
	private String PromotersTime;   //发起时间
	private String PaymentStatus;  //收款状态
	
	/**
	 * 付款总人数
	 */
	private String totalnum;
	
	/**
	 * 付款总金额
	 */
	private String totalamount;
	
	/**
	 * AA收款交易记录
	 */
	private ArrayList<PayDetailRecord> saplist;
	
	public PayAARecordDetailResponse() {
		
	}
	
	/**
	 * 获得AA收款交易记录详情返回类带参构造函数
	 * @param totalnum
	 * @param totalamount
	 * @param saplist
	 */
	public PayAARecordDetailResponse(String totalnum, String totalamount,
			String PromotersTime,String PaymentStatus,ArrayList<PayDetailRecord> saplist) {
		// The argument order differs from the field order: count and amount come first, then time
		// and status, then the list. The list reference is stored as passed, not copied, so later
		// changes to it show through here.
		this.totalnum = totalnum;
		this.totalamount = totalamount;
		this.PromotersTime = PromotersTime;
		this.PaymentStatus = PaymentStatus;
		this.saplist = saplist;
	}

	/**
	 * totalnum，付款总人数
	 */
	public String getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(String totalnum) {
		this.totalnum = totalnum;
	}

	/**
	 * totalamount，交易总金额
	 * @return
	 */
	public String getTotalamount() {
		return totalamount;
	}

	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}

	/**
	 * saplist，记录结构信息
	 */
	public ArrayList<PayDetailRecord> getSaplist() {
		// Returns the held list itself, so a caller that modifies it changes this response; it is
		// null when never set.
		return saplist;
	}

	public void setSaplist(ArrayList<PayDetailRecord> saplist) {
		this.saplist = saplist;
	}

	public String getPromotersTime() {
		return PromotersTime;
	}

	public void setPromotersTime(String promotersTime) {
		PromotersTime = promotersTime;
	}

	public String getPaymentStatus() {
		return PaymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		PaymentStatus = paymentStatus;
	}

	@Override
	public String toString() {
		// The text lists only totalnum, totalamount and saplist, so start time and status do not
		// appear in it; saplist prints through its own toString.
		return "PayAARecordDetailResponse [totalnum=" + totalnum
				+ ", totalamount=" + totalamount + ", saplist=" + saplist
				+ "]";
	}
}
