/*
 * Request for generating an AA payer QR code, holding total amount, participant count, notes,
 * transaction token and promoter token as strings. Unlike most of the AA beans here, it is not
 * declared Serializable.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 生成付款人二维码请求实体类
 */
public class PayAaQrcodeCriteria extends BaseBean {

	private String TotalAmount;  //转账总金额
	private String JoinNum;      //参与人数
	private String Notes;        //收款备注
	private String iostoken;      //交易token
	private String PromotersID;  //发起人Token

	public PayAaQrcodeCriteria() {
		
	}
	
	// UserID 不会被保存
	public PayAaQrcodeCriteria(String UserID, String TotalAmount,
			String JoinNum, String Notes, String iostoken, String PromotersID) {
		// The arguments after the first map in order to total amount, participant count, notes,
		// transaction token and promoter token.
		this.TotalAmount = TotalAmount;
		this.JoinNum = JoinNum;
		this.Notes = Notes;
		this.iostoken = iostoken;
		this.PromotersID = PromotersID;
	}

	/**
	 * 发起人TokenID
	 */
	public String getPromotersID() {
		return PromotersID;
	}
	public void setPromotersID(String promotersID) {
		PromotersID = promotersID;
	}

	/**
	 * 总金额
	 */
	public String getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}
	/**
	 * 参与人数
	 */
	public String getJoinNum() {
		return JoinNum;
	}
	/**
	 * setJoinNum stores its argument in JoinNum; the count stays a string and is not checked for
	 * being a number.
	 */
	public void setJoinNum(String num) {
		JoinNum = num;
	}
	/**
	 * 收款备注
	 */
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	/**
	 * 交易token
	 */
	public String getIostoken() {
		return iostoken;
	}
	public void setIostoken(String iostoken) {
		this.iostoken = iostoken;
	}

}
