/*
 * Carries the state of one NfcCardChongZhengPara record as plain fields with getters and setters
 * and no logic or validation. It is Serializable, so it can be passed or stored as a whole. The
 * defaults differ by group. The type starts at -1, the date, time and origdtcode start at "", the
 * counters start at 0 and the flags start at false. The remaining string fields start at null
 * until set.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 冲正信息
 */
public class NfcCardChongZhengPara implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at -1 until a type is set, so readers can tell "never set" apart from any type a
	 * caller stores.
	 */
	private int cardCorrectType = -1;
	private String cardCorrectDate = "";
	private String cardCorrectTime = "";
	/**
	 * The upper-case field name means its setter assigns it without "this".
	 */
	private int AutoCZCount = 0;
	/**
	 * All status flags start false, so a new record reports no success, no notice shown and no
	 * ARQC obtained.
	 */
	private boolean autoCZNotGotARQCNotify = false;
	private boolean autoCZOutofDateNotify = false;
	private boolean isCZOutofDateShow = false;
	private boolean isAutoCZSuccess = false;
	private boolean isAutoCZSuccessShow = false;
	private boolean gotARQC = false;
	private boolean isSuccess = false;
	private boolean isCZWrongATC = false;
	/**
	 * origdtcode starts at "", but the string fields below start at null, so their getters can
	 * return null before the setters run.
	 */
	private String origdtcode = "";
	private String trnpan;
	private String pansqn;
	private String cadlmt;
	private String trnlmt;
	private String cadexp;
	private String icdata;
	/**
	 * An int, so it reads 0 until set and cannot show "unset" the way the null strings do.
	 */
	private int atc ;
	private String oldpno;
	private String cadamt;
	private String replmt;
	private String trncry;
	private String usrid;
	private String ispno;
	public int getCardCorrectType() {
		return cardCorrectType;
	}
	public void setCardCorrectType(int cardCorrectType) {
		this.cardCorrectType = cardCorrectType;
	}
	public String getCardCorrectDate() {
		return cardCorrectDate;
	}
	public void setCardCorrectDate(String cardCorrectDate) {
		this.cardCorrectDate = cardCorrectDate;
	}
	public boolean isGotARQC() {
		return gotARQC;
	}
	public void setGotARQC(boolean gotARQC) {
		this.gotARQC = gotARQC;
	}
	public String getTrnpan() {
		return trnpan;
	}
	public void setTrnpan(String trnpan) {
		this.trnpan = trnpan;
	}
	public String getPansqn() {
		return pansqn;
	}
	public void setPansqn(String pansqn) {
		this.pansqn = pansqn;
	}
	public String getCadlmt() {
		return cadlmt;
	}
	public void setCadlmt(String cadlmt) {
		this.cadlmt = cadlmt;
	}
	public String getTrnlmt() {
		return trnlmt;
	}
	public void setTrnlmt(String trnlmt) {
		this.trnlmt = trnlmt;
	}
	public String getCadexp() {
		return cadexp;
	}
	public boolean isAutoCZSuccessShow() {
		return isAutoCZSuccessShow;
	}
	/**
	 * The getter and setter names drop the "is" prefix of the boolean fields, e.g. setCZWrongATC
	 * writes isCZWrongATC.
	 */
	public boolean isCZWrongATC() {
		return isCZWrongATC;
	}
	public void setCZWrongATC(boolean isCZWrongATC) {
		this.isCZWrongATC = isCZWrongATC;
	}
	public void setAutoCZSuccessShow(boolean isAutoCZSuccessShow) {
		this.isAutoCZSuccessShow = isAutoCZSuccessShow;
	}
	public boolean isAutoCZSuccess() {
		return isAutoCZSuccess;
	}
	public void setAutoCZSuccess(boolean isAutoCZSuccess) {
		this.isAutoCZSuccess = isAutoCZSuccess;
	}
	public void setCadexp(String cadexp) {
		this.cadexp = cadexp;
	}
	public String getIcdata() {
		return icdata;
	}
	public void setIcdata(String icdata) {
		this.icdata = icdata;
	}
	public String getOldpno() {
		return oldpno;
	}
	public void setOldpno(String oldpno) {
		this.oldpno = oldpno;
	}
	public String getCadamt() {
		return cadamt;
	}
	public void setCadamt(String cadamt) {
		this.cadamt = cadamt;
	}
	public String getReplmt() {
		return replmt;
	}
	public void setReplmt(String replmt) {
		this.replmt = replmt;
	}
	public String getTrncry() {
		return trncry;
	}
	public void setTrncry(String trncry) {
		this.trncry = trncry;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getUsrid() {
		return usrid;
	}
	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}
	public String getIspno() {
		return ispno;
	}
	public void setIspno(String ispno) {
		this.ispno = ispno;
	}
	public boolean isAutoCZNotGotARQCNotify() {
		return autoCZNotGotARQCNotify;
	}
	public void setAutoCZNotGotARQCNotify(boolean autoCZNotGotARQCNotify) {
		this.autoCZNotGotARQCNotify = autoCZNotGotARQCNotify;
	}
	public boolean isAutoCZOutofDateNotify() {
		return autoCZOutofDateNotify;
	}
	public void setAutoCZOutofDateNotify(boolean autoCZOutofDateNotify) {
		this.autoCZOutofDateNotify = autoCZOutofDateNotify;
	}
	public int getAutoCZCount() {
		return AutoCZCount;
	}
	/**
	 * The parameter differs from the field only in case, so the field is assigned directly.
	 */
	public void setAutoCZCount(int autoCZCount) {
		AutoCZCount = autoCZCount;
	}
	public boolean isCZOutofDateShow() {
		return isCZOutofDateShow;
	}
	public void setCZOutofDateShow(boolean isCZOutofDateShow) {
		this.isCZOutofDateShow = isCZOutofDateShow;
	}
	public int getAtc() {
		return atc;
	}
	public void setAtc(int atc) {
		this.atc = atc;
	}
	public String getCardCorrectTime() {
		return cardCorrectTime;
	}
	public void setCardCorrectTime(String cardCorrectTime) {
		this.cardCorrectTime = cardCorrectTime;
	}
	public String getOrigdtcode() {
		return origdtcode;
	}
	public void setOrigdtcode(String origdtcode) {
		this.origdtcode = origdtcode;
	}
	
	
}
