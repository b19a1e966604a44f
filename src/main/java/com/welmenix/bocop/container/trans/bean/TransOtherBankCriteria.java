/*
 * Carries the parameters of a cross-bank transfer request as String fields with plain getters and
 * setters, and holds no logic of its own. Most fields start with a preset value or an empty
 * string. A new instance therefore has non-null values everywhere except the authorization code,
 * one-time password and transaction type fields. Every setter simply replaces its field, with no
 * validation, trimming or format check, so a preset value lasts only until its setter is called.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 跨行转帐请求参数域封装
 */
public class TransOtherBankCriteria extends BaseBean {

		/**
		 * Declared without an initializer, so this field, etokenval and trantype start as null.
		 * Every other String field in the class starts non-null.
		 */
		private  String chkcode;// 授权码

		private  String etokenval;//E令生成的一次性密码
		
		private  String trantype;//交易类型
		
		/**
		 * This field and the preset ones below give every new instance the same starting values; a
		 * caller that skips the matching setter leaves them in place.
		 */
		private  String transid = "CSPA";              // 交易码。
		private  String orgidt = "03208";              // 交易源机构
		private  String workstation = "000";           // 工作站
		private  String trmidt = "000000";             // 交易终端号
		/**
		 * Fields initialized to an empty string can be read, compared or concatenated without a
		 * null check until a setter stores null into them.
		 */
		private  String channelflag = "";              // 渠道标识
		private  String proorgidt ="";                 // 协助单位
		private  String tellno ="9881601";                    // 柜员号
		private  String suptel = "";                   // 授权柜员
		private  String filler = "";                   // 主机填充信息
		private  String usrdef = "";                   // 自定义域
		private  String retsrc ="BCOP";                   // 流水来源
		private  String cmtlvl = "";                   // 事务级别
		private  String cpdcde ="C200";                   // 付费方代码
		private  String wktype = "02001";              // 工作类型
		/**
		 * Dates are opaque strings here: no layout is checked or converted, so the stored text is
		 * exactly what the caller set.
		 */
		private  String txndat = "";                   // 交易日期
		private  String valdat = "";                   // 起息日期
		/**
		 * Preset to the ISO 4217 code for the Chinese yuan; retaty below is a separate field and
		 * is not derived from this one.
		 */
		private  String curcde = "CNY";              // 币种
		/**
		 * Stored exactly as given with no numeric parsing, so "100.5" and "100.50" stay different
		 * strings and no rounding or scale is applied.
		 */
		private  String txnamt = "";                   // 交易金额
		private  String cshtyp = "";                   // 现转标志
		private  String retabk = "";                   // 交易银行代码
		private  String retaty = "";                   // 交易币种
		private  String retcardseq = "";               // 交易卡序号
		private  String retnam = "";                   // 收款方姓名
		private  String benano = "";                   // 收款方帐号
		private  String benact = "";                   // 收款方地址
		private  String bennam = "";                   // 收款方开户行代码
		private  String feeaty = "";                   // 手续费转账标识
		private  String remark = "";                   // 付款方理由
		private  String acsref = "";                   // 内部户记账参考号
		
		//主机用
			private String userid = "";  //操作员号
		//验证用
			private String rcvname = "";  //收款方户名

		public String getTransid() {
			return transid;
		}

		/**
		 * Like every setter in this class, it overwrites the preset default; passing null leaves
		 * the field null instead of restoring the default.
		 */
		public void setTransid(String transid) {
			this.transid = transid;
		}

		public String getOrgidt() {
			return orgidt;
		}

		public void setOrgidt(String orgidt) {
			this.orgidt = orgidt;
		}

		public String getWorkstation() {
			return workstation;
		}

		public void setWorkstation(String workstation) {
			this.workstation = workstation;
		}

		public String getTrmidt() {
			return trmidt;
		}

		public void setTrmidt(String trmidt) {
			this.trmidt = trmidt;
		}

		public String getChannelflag() {
			return channelflag;
		}

		public void setChannelflag(String channelflag) {
			this.channelflag = channelflag;
		}

		public String getProorgidt() {
			return proorgidt;
		}

		public void setProorgidt(String proorgidt) {
			this.proorgidt = proorgidt;
		}

		public String getTellno() {
			return tellno;
		}

		public void setTellno(String tellno) {
			this.tellno = tellno;
		}

		public String getSuptel() {
			return suptel;
		}

		public void setSuptel(String suptel) {
			this.suptel = suptel;
		}

		public String getFiller() {
			return filler;
		}

		public void setFiller(String filler) {
			this.filler = filler;
		}

		public String getUsrdef() {
			return usrdef;
		}

		public void setUsrdef(String usrdef) {
			this.usrdef = usrdef;
		}

		public String getRetsrc() {
			return retsrc;
		}

		public void setRetsrc(String retsrc) {
			this.retsrc = retsrc;
		}

		public String getCmtlvl() {
			return cmtlvl;
		}

		public void setCmtlvl(String cmtlvl) {
			this.cmtlvl = cmtlvl;
		}

		public String getCpdcde() {
			return cpdcde;
		}

		public void setCpdcde(String cpdcde) {
			this.cpdcde = cpdcde;
		}

		public String getWktype() {
			return wktype;
		}

		public void setWktype(String wktype) {
			this.wktype = wktype;
		}

		public String getTxndat() {
			return txndat;
		}

		public void setTxndat(String txndat) {
			this.txndat = txndat;
		}

		public String getValdat() {
			return valdat;
		}

		public void setValdat(String valdat) {
			this.valdat = valdat;
		}

		public String getCurcde() {
			return curcde;
		}

		public void setCurcde(String curcde) {
			this.curcde = curcde;
		}

		public String getTxnamt() {
			return txnamt;
		}

		public void setTxnamt(String txnamt) {
			this.txnamt = txnamt;
		}

		public String getCshtyp() {
			return cshtyp;
		}

		public void setCshtyp(String cshtyp) {
			this.cshtyp = cshtyp;
		}

		public String getRetabk() {
			return retabk;
		}

		public void setRetabk(String retabk) {
			this.retabk = retabk;
		}

		public String getRetaty() {
			return retaty;
		}

		public void setRetaty(String retaty) {
			this.retaty = retaty;
		}

		public String getRetcardseq() {
			return retcardseq;
		}

		public void setRetcardseq(String retcardseq) {
			this.retcardseq = retcardseq;
		}

		public String getRetnam() {
			return retnam;
		}

		public void setRetnam(String retnam) {
			this.retnam = retnam;
		}

		public String getBenano() {
			return benano;
		}

		public void setBenano(String benano) {
			this.benano = benano;
		}

		public String getBenact() {
			return benact;
		}

		public void setBenact(String benact) {
			this.benact = benact;
		}

		public String getBennam() {
			return bennam;
		}

		public void setBennam(String bennam) {
			this.bennam = bennam;
		}

		public String getFeeaty() {
			return feeaty;
		}

		public void setFeeaty(String feeaty) {
			this.feeaty = feeaty;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getAcsref() {
			return acsref;
		}

		public void setAcsref(String acsref) {
			this.acsref = acsref;
		}

		/**
		 * Returns null when setChkcode has never been called, because chkcode has no initializer.
		 */
		public String getChkcode() {
			return chkcode;
		}

		public void setChkcode(String chkcode) {
			this.chkcode = chkcode;
		}

		public String getEtokenval() {
			return etokenval;
		}

		public void setEtokenval(String etokenval) {
			this.etokenval = etokenval;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getRcvname() {
			return rcvname;
		}

		public void setRcvname(String rcvname) {
			this.rcvname = rcvname;
		}

		/**
		 * Returns null until setTrantype runs; trantype is independent of transid and wktype, and
		 * setting one never changes the others.
		 */
		public String getTrantype() {
			return trantype;
		}

		public void setTrantype(String trantype) {
			this.trantype = trantype;
		}       
}
