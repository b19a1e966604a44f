/*
 * Lazily created singleton that carries state between card commands in one session. It holds
 * selection backups, the PSE record, counters, the P1 values for AC commands, card data, balance
 * and limits, DF/FCI responses and result flags. Command steps write values through the setters,
 * and later steps read them back. clearCmdPara resets the per-transaction fields. The int overload
 * keeps balance and ATC when the previous command code was 5, 6 or 8. Card SFI, PAN, PAN serial,
 * the EC limits, icpsno and the ARQC result survive both resets.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.PSEReadRecordResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令执行参数
 */
public class CmdPara {
	private static CmdPara instance;
	private List<String> lstSelectBak = null;
	private PSEReadRecordResponse pseRecord = null;
	private int ATC = 0;
	private int lastOnlineATC = 0;
	private String cmdAcP1;// 第一次交易产生的1E时，执行ac命令的p1
	private String cmdAcSecP1;// 第二次交易产生的1E时，执行ac命令的p1
	private String cardSfi = "";// 借记卡，查询卡号、PBOC余额等信息的SFI
	private String cardPAN = "";// 借记卡，卡号
	private int cardPANSerial = 0;// 借记卡，卡号序列号
	private Float cardBal = 0.0f;// 借记卡，余额
	private Float ECBalanceLimit = 0.0f;// 电子现金余额上限
	private Float ECSingleTransactionLimit = 0.0f;// 电子现金单笔传送交易限额
	private String icpsno = "";// icpsno一点通卡流水
	private String rspDF = "";// 查询DF时，PSE返回的值
	private String rspFCI = "";// 查询FCI时，应用返回的参数
	private boolean AuthARQCRequestResult = false;
	private boolean transResult = false;
	private boolean CDAResult = false;
	private boolean isCurrencyOther = false;// 是否有外币信息

	public static CmdPara getInstance() {
		if (instance == null) {
			instance = new CmdPara();
		}
		return instance;
	}

	/**
	 * 清除执行参数
	 */
	public void clearCmdPara() {
		// The backup list is emptied in place, so any holder of the same list, including the
		// caller that passed it in, sees it empty.
		if (lstSelectBak != null) {
			lstSelectBak.clear();
		}
		if (pseRecord != null) {
			pseRecord = null;
		}
		cardBal = 0.0f;
		isCurrencyOther = false;// 第一次执行将外币恢复
		ATC = 0;
		lastOnlineATC = 0;
		cmdAcP1 = "";
		cmdAcSecP1 = "";
		rspDF = "";
		rspFCI = "";
		transResult = false;
		CDAResult = false;
	}

	public void clearCmdPara(int lastCmd) {
		if (lstSelectBak != null) {
			lstSelectBak.clear();
		}
		if (pseRecord != null) {
			pseRecord = null;
		}

		// 上一条命令不是6、5、8时才清除余额和ATC
		if (lastCmd != 6
				&& lastCmd != 5
				&& lastCmd != 8) {
			cardBal = 0.0f;
			ATC = 0;
		}
		isCurrencyOther = false;// 第一次执行将外币恢复
		lastOnlineATC = 0;
		cmdAcP1 = "";
		cmdAcSecP1 = "";
		rspDF = "";
		rspFCI = "";
		transResult = false;
		CDAResult = false;
	}

	public String getCardSfi() {
		return cardSfi;
	}

	public void setCardSfi(String cardSfi) {
		this.cardSfi = cardSfi;
	}

	public String getRspDF() {
		return rspDF;
	}

	public void setRspDF(String rspDF) {
		this.rspDF = rspDF;
	}

	public String getRspFCI() {
		return rspFCI;
	}

	public void setRspFCI(String rspFCI) {
		this.rspFCI = rspFCI;
	}

	public PSEReadRecordResponse getPseRecord() {
		return pseRecord;
	}

	public void setPseRecord(PSEReadRecordResponse pseRecord) {
		this.pseRecord = pseRecord;
	}

	public List<String> getLstSelectBak() {
		return lstSelectBak;
	}

	public void setLstSelectBak(List<String> lstSelectBak) {
		if (this.lstSelectBak == null) {
			this.lstSelectBak = new ArrayList<String>();
		}
		// The given list is stored by reference, so the caller's later changes show here.
		this.lstSelectBak = lstSelectBak;
	}

	public Float getCardBal() {
		return cardBal;
	}

	public void setCardBal(Float cardBal) {
		this.cardBal = cardBal;
	}

	public int getLastOnlineATC() {
		return lastOnlineATC;
	}

	public void setLastOnlineATC(int lastOnlineATC) {
		this.lastOnlineATC = lastOnlineATC;
	}

	public int getATC() {
		return ATC;
	}

	public void setATC(int ATC) {
		this.ATC = ATC;
	}

	public boolean isCurrencyOther() {
		return isCurrencyOther;
	}

	public void setCurrencyOther(boolean isCurrencyOther) {
		this.isCurrencyOther = isCurrencyOther;
	}

	public String getCmdAcP1() {
		return cmdAcP1;
	}

	public void setCmdAcP1(String cmdAcP1) {
		this.cmdAcP1 = cmdAcP1;
	}

	public String getCmdAcSecP1() {
		return cmdAcSecP1;
	}

	public void setCmdAcSecP1(String cmdAcSecP1) {
		this.cmdAcSecP1 = cmdAcSecP1;
	}

	public boolean getTransResult() {
		return transResult;
	}

	public void setTransResult(boolean transResult) {
		this.transResult = transResult;
	}

	public boolean getCDAResult() {
		return CDAResult;
	}

	public void setCDAResult(boolean result) {
		this.CDAResult = result;
	}

	public String getIcpsno() {
		return icpsno;
	}

	public void setIcpsno(String icpsno) {
		this.icpsno = icpsno;
	}

	/**
	 * Replaces the shared instance. For example, passing null makes the next getInstance build a
	 * fresh one with default values.
	 */
	public static void setInstance(CmdPara instance) {
		CmdPara.instance = instance;
	}

	public Float getECBalanceLimit() {
		return ECBalanceLimit;
	}

	public void setECBalanceLimit(Float eCBalanceLimit) {
		ECBalanceLimit = eCBalanceLimit;
	}

	public Float getECSingleTransactionLimit() {
		return ECSingleTransactionLimit;
	}

	public void setECSingleTransactionLimit(Float eCSingleTransactionLimit) {
		ECSingleTransactionLimit = eCSingleTransactionLimit;
	}

	public boolean getAuthARQCRequestResult() {
		return AuthARQCRequestResult;
	}

	public void setAuthARQCRequestResult(boolean authARQCRequestResult) {
		AuthARQCRequestResult = authARQCRequestResult;
	}

	/**
	 * Neither reset touches the card number or its serial, so values from an earlier card stay
	 * until they are overwritten.
	 */
	public String getCardPAN() {
		return cardPAN;
	}

	public void setCardPAN(String cardPAN) {
		this.cardPAN = cardPAN;
	}

	public int getCardPANSerial() {
		return cardPANSerial;
	}

	public void setCardPANSerial(int cardPANSerial) {
		this.cardPANSerial = cardPANSerial;
	}

}
