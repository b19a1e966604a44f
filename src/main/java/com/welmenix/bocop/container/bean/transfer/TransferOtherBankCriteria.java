/*
 * Request bean of 34 string fields, each behind a getter and setter. Nine fields ship with fixed
 * non-empty literal defaults, so a fresh instance already carries them. Twenty-two default to
 * empty strings, and chkcode, etokenval and trantype start null. Setters overwrite any default,
 * null included, without checks, so a caller must fill the request-specific values, such as amount
 * and dates, before sending.
 */
package com.welmenix.bocop.container.bean.transfer;

public class TransferOtherBankCriteria
{
	/**
	 * These literals, and those for tellno, retsrc, cpdcde, wktype and curcde below, are what
	 * every new instance sends unless a setter overrides them. Changing one here changes every
	 * request built afterwards.
	 */
	private String transid = "CSPA";
	private String orgidt = "03208";
	private String workstation = "000";
	private String trmidt = "000000";
	/**
	 * Empty-string defaults such as this one read as "" rather than null when nothing sets them.
	 */
	private String channelflag = "";
	private String proorgidt = "";
	private String tellno = "9881601";
	private String suptel = "";
	private String filler = "";
	private String usrdef = "";
	private String retsrc = "BCOP";
	private String cmtlvl = "";
	private String cpdcde = "C200";
	private String wktype = "02001";
	/**
	 * txndat and valdat are never filled from the clock here, so a caller must set them when the
	 * request needs dates.
	 */
	private String txndat = "";
	private String valdat = "";
	/**
	 * Defaults to a fixed currency literal, so any other currency needs an explicit setCurcde
	 * call.
	 */
	private String curcde = "CNY";
	/**
	 * Amount stays a string with no format or range check, so its sign and scale are entirely up
	 * to the caller.
	 */
	private String txnamt = "";
	private String cshtyp = "";
	private String retabk = "";
	private String retaty = "";
	private String retcardseq = "";
	private String retnam = "";
	private String benano = "";
	private String benact = "";
	private String bennam = "";
	private String feeaty = "";
	private String remark = "";
	private String acsref = "";
	/**
	 * chkcode, etokenval and trantype have no initializer and start null, unlike the empty-string
	 * fields, so code that concatenates or serializes them must handle null.
	 */
	private String chkcode;
	private String etokenval;
	/**
	 * userid and rcvname go back to empty-string defaults.
	 */
	private String userid = "";
	private String rcvname = "";
	private String trantype;
	public String getTransid()
	{
		return transid;
	}
	/**
	 * Replaces the literal default, and passing null makes getTransid return null from then on.
	 */
	public void setTransid(String transid)
	{
		this.transid = transid;
	}
	public String getOrgidt()
	{
		return orgidt;
	}
	public void setOrgidt(String orgidt)
	{
		this.orgidt = orgidt;
	}
	public String getWorkstation()
	{
		return workstation;
	}
	public void setWorkstation(String workstation)
	{
		this.workstation = workstation;
	}
	public String getTrmidt()
	{
		return trmidt;
	}
	public void setTrmidt(String trmidt)
	{
		this.trmidt = trmidt;
	}
	public String getChannelflag()
	{
		return channelflag;
	}
	public void setChannelflag(String channelflag)
	{
		this.channelflag = channelflag;
	}
	public String getProorgidt()
	{
		return proorgidt;
	}
	public void setProorgidt(String proorgidt)
	{
		this.proorgidt = proorgidt;
	}
	public String getTellno()
	{
		return tellno;
	}
	public void setTellno(String tellno)
	{
		this.tellno = tellno;
	}
	public String getSuptel()
	{
		return suptel;
	}
	public void setSuptel(String suptel)
	{
		this.suptel = suptel;
	}
	public String getFiller()
	{
		return filler;
	}
	public void setFiller(String filler)
	{
		this.filler = filler;
	}
	public String getUsrdef()
	{
		return usrdef;
	}
	public void setUsrdef(String usrdef)
	{
		this.usrdef = usrdef;
	}
	public String getRetsrc()
	{
		return retsrc;
	}
	public void setRetsrc(String retsrc)
	{
		this.retsrc = retsrc;
	}
	public String getCmtlvl()
	{
		return cmtlvl;
	}
	public void setCmtlvl(String cmtlvl)
	{
		this.cmtlvl = cmtlvl;
	}
	public String getCpdcde()
	{
		return cpdcde;
	}
	public void setCpdcde(String cpdcde)
	{
		this.cpdcde = cpdcde;
	}
	public String getWktype()
	{
		return wktype;
	}
	public void setWktype(String wktype)
	{
		this.wktype = wktype;
	}
	public String getTxndat()
	{
		return txndat;
	}
	public void setTxndat(String txndat)
	{
		this.txndat = txndat;
	}
	public String getValdat()
	{
		return valdat;
	}
	public void setValdat(String valdat)
	{
		this.valdat = valdat;
	}
	public String getCurcde()
	{
		return curcde;
	}
	public void setCurcde(String curcde)
	{
		this.curcde = curcde;
	}
	public String getTxnamt()
	{
		return txnamt;
	}
	public void setTxnamt(String txnamt)
	{
		this.txnamt = txnamt;
	}
	public String getCshtyp()
	{
		return cshtyp;
	}
	public void setCshtyp(String cshtyp)
	{
		this.cshtyp = cshtyp;
	}
	public String getRetabk()
	{
		return retabk;
	}
	public void setRetabk(String retabk)
	{
		this.retabk = retabk;
	}
	public String getRetaty()
	{
		return retaty;
	}
	public void setRetaty(String retaty)
	{
		this.retaty = retaty;
	}
	public String getRetcardseq()
	{
		return retcardseq;
	}
	public void setRetcardseq(String retcardseq)
	{
		this.retcardseq = retcardseq;
	}
	public String getRetnam()
	{
		return retnam;
	}
	public void setRetnam(String retnam)
	{
		this.retnam = retnam;
	}
	public String getBenano()
	{
		return benano;
	}
	public void setBenano(String benano)
	{
		this.benano = benano;
	}
	public String getBenact()
	{
		return benact;
	}
	public void setBenact(String benact)
	{
		this.benact = benact;
	}
	public String getBennam()
	{
		return bennam;
	}
	public void setBennam(String bennam)
	{
		this.bennam = bennam;
	}
	public String getFeeaty()
	{
		return feeaty;
	}
	public void setFeeaty(String feeaty)
	{
		this.feeaty = feeaty;
	}
	public String getRemark()
	{
		return remark;
	}
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
	public String getAcsref()
	{
		return acsref;
	}
	public void setAcsref(String acsref)
	{
		this.acsref = acsref;
	}
	public String getChkcode()
	{
		return chkcode;
	}
	public void setChkcode(String chkcode)
	{
		this.chkcode = chkcode;
	}
	public String getEtokenval()
	{
		return etokenval;
	}
	public void setEtokenval(String etokenval)
	{
		this.etokenval = etokenval;
	}
	public String getUserid()
	{
		return userid;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	public String getRcvname()
	{
		return rcvname;
	}
	public void setRcvname(String rcvname)
	{
		this.rcvname = rcvname;
	}
	public String getTrantype()
	{
		return trantype;
	}
	public void setTrantype(String trantype)
	{
		this.trantype = trantype;
	}
}
