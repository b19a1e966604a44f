/*
 * Holds the working state of one card command session in a lazily created instance: selection
 * backups, the PSE record, balance, ATC values, GAC P1 values, DF and FCI responses, result flags
 * and card data. The two clearCmdPara methods reset most of this between sessions; cardSfi,
 * icpsno, the EC limits, the ARQC result, cardPAN and its serial number are reset by neither.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.NfcPSEReadRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class NfcCmdPara {
	private static NfcCmdPara instance = null;

	public static NfcCmdPara getInstance() {
		if (null == instance)
			instance = new NfcCmdPara();
		return instance;
	}

	/**
	 * Same reset as clearCmdPara() except that ids 5, 6 and 8 keep cardBal and ATC; for example
	 * after clearCmdPara(6) a balance of 12.5 stays, while clearCmdPara(3) sets it to 0.0 and ATC
	 * to 0.
	 */
	public void clearCmdPara(int id) {
		if (lstSelectBak != null) {
            // Empties the list in place, so a list passed to setLstSelectBak is emptied for its
            // caller as well.
            lstSelectBak.clear();
        }
		if (pseRecord != null) {
            pseRecord = null;
        }
		if (id != 6 && id != 5 && id != 8) {
			// 金额
			cardBal = 0.0f;
            // ATC值
            ATC = 0;
		}
		isCurrencyOther = false;
		// 上次联机交易ATC
		lastOnlineATC = 0;
		// GAC P1
		cmdAcP1 = "";
		cmdAcSecP1 = "";
		rspDF = "";
		rspFCI = "";
		// 交易结果标识
		transResult = false;
		// CDAResult
		CDAResult = false;
	}

	public void clearCmdPara() {
		if (lstSelectBak != null) {
            lstSelectBak.clear();
        }
		if (pseRecord != null) {
            pseRecord = null;
        }
		cardBal = 0.0f;
		isCurrencyOther = false;
		// 上次联机交易ATC
		lastOnlineATC = 0;
		ATC = 0;
		// GAC P1
		cmdAcP1 = "";
		cmdAcSecP1 = "";
		rspDF = "";
		rspFCI = "";
		// 交易结果标识
		transResult = false;
		// CDAResult
		CDAResult = false;
	}
	
	private String cardSfi = "";

	public String getCardSfi() {
		return cardSfi;
	}

	public void setCardSfi(String cardSfi) {
		this.cardSfi = cardSfi;
	}

	private String rspDF = "";

	public String getRspDF() {
		return rspDF;
	}

	public void setRspDF(String rspDF) {
		this.rspDF = rspDF;
	}

	private String rspFCI = "";

	public String getRspFCI() {
		return rspFCI;
	}

	public void setRspFCI(String rspFCI) {
		this.rspFCI = rspFCI;
	}

	public NfcPSEReadRecordResponse getPseRecord() {
		return pseRecord;
	}

	public void setPseRecord(NfcPSEReadRecordResponse pseRecord) {
		this.pseRecord = pseRecord;
	}

	private NfcPSEReadRecordResponse pseRecord = null;

	public List<String> getLstSelectBak() {
		return lstSelectBak;
	}

	/**
	 * The field ends up holding the passed reference, which may be null.
	 */
	public void setLstSelectBak(List<String> lstSelectBak) {
		if (this.lstSelectBak == null) {
            this.lstSelectBak = new ArrayList<String>();
        }
		this.lstSelectBak = lstSelectBak;
	}

	private List<String> lstSelectBak = null;

	// 金额
	private Float cardBal = 0.0f;

	public Float getCardBal() {
		return cardBal;
	}

	/**
	 * Boxed Float, so null is accepted and returned by getCardBal until a clear sets 0.0.
	 */
	public void setCardBal(Float cardBal) {
		this.cardBal = cardBal;
	}

	// 上次联机交易ATC
	private int lastOnlineATC = 0;

	public int getLastOnlineATC() {
		return lastOnlineATC;
	}

	public void setLastOnlineATC(int lastOnlineATC) {
		this.lastOnlineATC = lastOnlineATC;
	}

	// ATC值
	private int ATC = 0;

	public int getATC() {
		return ATC;
	}

	public void setATC(int aTC) {
		ATC = aTC;
	}

	// 币种 true为外币
	private boolean isCurrencyOther = false;

	public boolean isCurrencyOther() {
		return isCurrencyOther;
	}

	public void setCurrencyOther(boolean isCurrencyOther) {
		this.isCurrencyOther = isCurrencyOther;
	}

	// GAC P1
	private String cmdAcP1;

	/**
	 * cmdAcP1 and cmdAcSecP1 have no initial value, so they read null until set or until a clear
	 * sets them to an empty string.
	 */
	public String getCmdAcP1() {
		return cmdAcP1;
	}

	public void setCmdAcP1(String cmdAcP1) {
		this.cmdAcP1 = cmdAcP1;
	}

	private String cmdAcSecP1;

	public String getCmdAcSecP1() {
		return cmdAcSecP1;
	}

	public void setCmdAcSecP1(String cmdAcSecP1) {
		this.cmdAcSecP1 = cmdAcSecP1;
	}

	// 交易结果标识
	private boolean transResult = false;

	public boolean getTransResult() {
		return transResult;
	}

	public void setTransResult(boolean transResult) {
		this.transResult = transResult;
	}

	// CDAResult
	private boolean CDAResult = false;

	public boolean getCDAResult() {
		return CDAResult;
	}

	public void setCDAResult(boolean cDAResult) {
		CDAResult = cDAResult;
	}

	private String icpsno = "";

	public String getIcpsno() {
		return icpsno;
	}

	public void setIcpsno(String icpsno) {
		this.icpsno = icpsno;
	}

	/**
	 * @param instance
	 *            the instance to set
	 */
	public static void setInstance(NfcCmdPara instance) {
		// Replaces the shared instance; passing null makes the next getInstance call create a
		// fresh one with default values.
		NfcCmdPara.instance = instance;
	}

	// 卡片电子现金余额上限
	private Float ECBalanceLimit = 0.0f;

	/**
	 * Starts at 0.0 and, being boxed, holds whatever Float is set, null included.
	 */
	public Float getECBalanceLimit() {
		return ECBalanceLimit;
	}

	public void setECBalanceLimit(Float eCBalanceLimit) {
		ECBalanceLimit = eCBalanceLimit;
	}

	// 卡片单笔交易限额
	private Float ECSingleTransactionLimit = 0.0f;

	public Float getECSingleTransactionLimit() {
		return ECSingleTransactionLimit;
	}

	public void setECSingleTransactionLimit(Float eCSingleTransactionLimit) {
		ECSingleTransactionLimit = eCSingleTransactionLimit;
	}

	// ARQCRequest结果
	private boolean AuthARQCRequestResult = false;
	// cardPAN
	private String cardPAN = "";
	// cardPANSerial
	private int cardPANSerial = 0;
	
	public boolean getAuthARQCRequestResult() {
		return AuthARQCRequestResult;
	}

	public void setAuthARQCRequestResult(boolean authARQCRequestResult) {
		AuthARQCRequestResult = authARQCRequestResult;
	}

	/**
	 * @return the cardPAN
	 */
	public String getCardPAN() {
		return cardPAN;
	}

	/**
	 * @param cardPAN the cardPAN to set
	 */
	public void setCardPAN(String cardPAN) {
		// The PAN and its serial number survive clearCmdPara, so a new card session must set them
		// again or read the earlier card's values.
		this.cardPAN = cardPAN;
	}

	/**
	 * pan序列号
	 */
	public int getCardPANSerial() {
		return cardPANSerial;
	}

	/**
	 * pan序列号
	 */
	public void setCardPANSerial(int cardPANSerial) {
		this.cardPANSerial = cardPANSerial;
	}

	

}
