/*
 * Collects the details of one transfer: outgoing and incoming card numbers, names, dates, fee,
 * amount, remaining limits, bank and target user. Most string fields start as the literal
 * "INVISIBLE" rather than null, while the bank fields, from, the two limit fields and targetUserid
 * start null, and isContacts starts true. The constructors fill only the card, limit, amount and
 * target fields, plus the fee in one of them, and leave the rest at these starting values.
 */
package com.welmenix.bocop.base.bean;

import java.io.Serializable;

public class TransferInfo extends BaseBean implements Serializable {
	private static final long	serialVersionUID	= 1L;
	/**
	 * Getters return "INVISIBLE" until a setter replaces it, so a null check cannot detect an
	 * unset value here; the same holds for every field initialised this way.
	 */
	private String				flowid				= "INVISIBLE";

	/** 转入卡卡号 */
	private String				inCardNum			= "INVISIBLE";
	/**
	 * 转账目标账号姓名（收款账户名称）
	 */
	private String				targetName			= "INVISIBLE";

	/** 转出卡卡号 */
	private String				outCardNum			= "INVISIBLE";

	/** 转入卡名字 */
	private String				payName				= "INVISIBLE";

	/** 交易日期 */
	private String				trandate			= "INVISIBLE";
	/**
	 * 交易时间
	 */
	private String				dealdate			= "INVISIBLE";

	/**
	 * 交易手续费【金额字段】
	 */
	private String				tracfee				= "INVISIBLE";

	/**
	 * 转账金额【金额字段】
	 */
	private String				transferAccount		= "INVISIBLE";

	/** 是否联系人 */
	private boolean				isContacts			= true;
	/**
	 * 领取银行
	 */
	private String				bankname;
	/**
	 * 领取银行号
	 */
	private String				bankid;


	/**
	 * 目标卡信息由哪个页面传递过来。
	 */
	private String				from;


	/*
	 * 额度前转出卡剩余额度
	 */
	private String				outCardLmtamt;
	/*
	 * 额度前转入卡剩余额度
	 */
	private String				inCardLmtamt;

	/**
	 * 转账对象ID
	 */
	private String				targetUserid;

	public TransferInfo() {

	}


	/**
	 * Leaves tracfee, flowid, targetName, payName, trandate and dealdate at "INVISIBLE",
	 * isContacts true, and bankname, bankid and from null.
	 */
	public TransferInfo(String outCardNum, String inCardNum, 
			String outCardLmtamt, String inCardLmtamt, 
			String transferAccount, String targetUserid) {
		super();
		this.outCardNum = outCardNum;
		this.inCardNum = inCardNum;
		this.outCardLmtamt = outCardLmtamt;
		this.inCardLmtamt = inCardLmtamt;
		this.transferAccount = transferAccount;
		this.targetUserid = targetUserid;
	}
	/**
	 * Same as the six-argument form plus the fee; passing null here replaces the "INVISIBLE"
	 * default with null.
	 */
	public TransferInfo(String outCardNum, String inCardNum, 
			String outCardLmtamt, String inCardLmtamt, 
			String transferAccount, String targetUserid,String tracfee) {
		super();
		this.outCardNum = outCardNum;
		this.inCardNum = inCardNum;
		this.outCardLmtamt = outCardLmtamt;
		this.inCardLmtamt = inCardLmtamt;
		this.transferAccount = transferAccount;
		this.targetUserid = targetUserid;
		this.tracfee =tracfee;
	}


	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getDealdate() {
		return dealdate;
	}

	public void setDealdate(String dealdate) {
		this.dealdate = dealdate;
	}

	public String getOutCardNum() {
		return outCardNum;
	}

	public void setOutCardNum(String outCardNum) {
		this.outCardNum = outCardNum;
	}

	public String getInCardNum() {
		return inCardNum;
	}

	public void setInCardNum(String inCardNum) {
		this.inCardNum = inCardNum;
	}



	public String getOutCardLmtamt() {
		return outCardLmtamt;
	}

	public void setOutCardLmtamt(String outCardLmtamt) {
		this.outCardLmtamt = outCardLmtamt;
	}

	public String getInCardLmtamt() {
		return inCardLmtamt;
	}

	public void setInCardLmtamt(String inCardLmtamt) {
		this.inCardLmtamt = inCardLmtamt;
	}

	/**
	 * The transfer amount also defaults to "INVISIBLE", so parsing it as a number before a setter
	 * or constructor fills it throws NumberFormatException.
	 */
	public String getTransferAccount() {
		return transferAccount;
	}

	public void setTransferAccount(String transferAccount) {
		this.transferAccount = transferAccount;
	}

	/**
	 * Fee text is stored unparsed; when unset it reads "INVISIBLE", not zero.
	 */
	public String getTracfee() {
		return tracfee;
	}

	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}

	public String getFlowid() {
		return flowid;
	}

	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}



	/**
	 * JavaBeans introspection reads this getter and setter pair as a boolean property named
	 * contacts, not isContacts.
	 */
	public boolean isContacts() {
		return isContacts;
	}



	public void setContacts(boolean isContacts) {
		this.isContacts = isContacts;
	}


	public String getTrandate() {
		return trandate;
	}



	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}



	public String getFrom() {
		return from;
	}



	public void setFrom(String from) {
		this.from = from;
	}





	public String getTargetUserid() {
		return targetUserid;
	}



	public void setTargetUserid(String targetUserid) {
		this.targetUserid = targetUserid;
	}


	public String getTargetName() {
		return targetName;
	}


	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}


	public String getPayName() {
		return payName;
	}


	public void setPayName(String payName) {
		this.payName = payName;
	}


	@Override
	public String toString() {
		// The output starts with the label BaseTransferInfo rather than the class name and prints
		// every instance field, including card numbers and names.
		return "BaseTransferInfo [flowid=" + flowid + ", inCardNum=" + inCardNum + ", targetName=" + targetName
				+ ", outCardNum=" + outCardNum + ", payName=" + payName + ", trandate=" + trandate + ", dealdate="
				+ dealdate + ", tracfee=" + tracfee + ", transferAccount=" + transferAccount + ", isContacts="
				+ isContacts + ", bankname=" + bankname + ", bankid=" + bankid + ", from=" + from + ", targetUserid="
				+ targetUserid + ", outCardLmtamt=" + outCardLmtamt + ", inCardLmtamt=" + inCardLmtamt + "]";
	}



}
