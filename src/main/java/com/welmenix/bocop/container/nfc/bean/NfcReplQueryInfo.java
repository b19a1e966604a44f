package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName: NfcReplQueryInfo 
 * @Description: 查询指定存折卡最后交易记录及杂项POJO
 */
public class NfcReplQueryInfo implements Serializable{

	/**
	 * Held at 1 so data serialized before fields were added still reads back, with the new fields
	 * left null. Renaming or retyping an existing field loses its stored value instead.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts null until its setter runs, so a getter on an unfilled result returns
	 * null, not an empty string.
	 */
	private String trnpan;          //存折帐号
	private String protype;         //产品类型
	private String cadtype;         //卡类型
	private String cadexp;          //卡有效期 
	private String cadamt;
	private String cashamt;         //现金额度
	private String cashmaxamt;      //现金超支额度
	private String autotran;        //小额双免开通
	private String boardamt;        //电子现金月累计消费额度
	private String curtotalamt;
	private String tranmaxamt;
	private String cumulateamt;		//电子现金累计消费额度
	private String cumulatemaxamt;
	private String gordanamt;		//存折可用余额
	private String currency;		//货币
	private String trandate;		//交易日期
	private String trantime;		//交易时间
	private String traceno;			//ATC
	private String icpstraceno;		//PSN
	/**
	 * Separate from tranmaxamt; the two are set and read independently, so filling one never fills
	 * the other.
	 */
	private String ttranmaxamt;		//转账交易单笔最大额度
	/**
	 * @return  the trnpan
	 */
	public String getTrnpan() {
		return trnpan;
	}
	/**
	 * @param trnpan the trnpan to set
	 */
	public void setTrnpan(String trnpan) {
		this.trnpan = trnpan;
	}
	/**
	 * @return  the protype
	 */
	public String getProtype() {
		return protype;
	}
	/**
	 * @param protype the protype to set
	 */
	public void setProtype(String protype) {
		this.protype = protype;
	}
	/**
	 * @return  the cadtype
	 */
	public String getCadtype() {
		return cadtype;
	}
	/**
	 * @param cadtype the cadtype to set
	 */
	public void setCadtype(String cadtype) {
		this.cadtype = cadtype;
	}
	/**
	 * @return  the cadexp
	 */
	public String getCadexp() {
		return cadexp;
	}
	/**
	 * @param cadexp the cadexp to set
	 */
	public void setCadexp(String cadexp) {
		this.cadexp = cadexp;
	}
	/**
	 * @return  the cadamt
	 */
	public String getCadamt() {
		return cadamt;
	}
	/**
	 * @param cadamt the cadamt to set
	 */
	public void setCadamt(String cadamt) {
		this.cadamt = cadamt;
	}
	/**
	 * @return  the cashamt
	 */
	public String getCashamt() {
		return cashamt;
	}
	/**
	 * @param cashamt the cashamt to set
	 */
	public void setCashamt(String cashamt) {
		this.cashamt = cashamt;
	}
	/**
	 * @return  the cashmaxamt
	 */
	public String getCashmaxamt() {
		return cashmaxamt;
	}
	/**
	 * @param cashmaxamt the cashmaxamt to set
	 */
	public void setCashmaxamt(String cashmaxamt) {
		this.cashmaxamt = cashmaxamt;
	}
	/**
	 * @return  the autotran
	 */
	public String getAutotran() {
		return autotran;
	}
	/**
	 * @param autotran the autotran to set
	 */
	public void setAutotran(String autotran) {
		this.autotran = autotran;
	}
	/**
	 * @return  the boardamt
	 */
	public String getBoardamt() {
		return boardamt;
	}
	/**
	 * @param boardamt the boardamt to set
	 */
	public void setBoardamt(String boardamt) {
		this.boardamt = boardamt;
	}
	
	/**
	 * @return  the curtotalamt
	 */
	public String getCurtotalamt() {
		return curtotalamt;
	}
	/**
	 * @param curtotalamt the curtotalamt to set
	 */
	public void setCurtotalamt(String curtotalamt) {
		this.curtotalamt = curtotalamt;
	}
	/**
	 * @return  the tranmaxamt
	 */
	public String getTranmaxamt() {
		return tranmaxamt;
	}
	/**
	 * @param tranmaxamt the tranmaxamt to set
	 */
	public void setTranmaxamt(String tranmaxamt) {
		this.tranmaxamt = tranmaxamt;
	}
	/**
	 * @return  the cumulateamt
	 */
	public String getCumulateamt() {
		return cumulateamt;
	}
	/**
	 * @param cumulateamt the cumulateamt to set
	 */
	public void setCumulateamt(String cumulateamt) {
		this.cumulateamt = cumulateamt;
	}
	/**
	 * @return  the cumulatemaxamt
	 */
	public String getCumulatemaxamt() {
		return cumulatemaxamt;
	}
	/**
	 * @param cumulatemaxamt the cumulatemaxamt to set
	 */
	public void setCumulatemaxamt(String cumulatemaxamt) {
		this.cumulatemaxamt = cumulatemaxamt;
	}
	/**
	 * @return  the gordanamt
	 */
	public String getGordanamt() {
		return gordanamt;
	}
	/**
	 * @param gordanamt the gordanamt to set
	 */
	public void setGordanamt(String gordanamt) {
		this.gordanamt = gordanamt;
	}
	/**
	 * @return  the currency
	 */
	public String getCurrency() {
		return currency;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * @return  the trandate
	 */
	public String getTrandate() {
		return trandate;
	}
	/**
	 * @param trandate the trandate to set
	 */
	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}
	/**
	 * @return  the trantime
	 */
	public String getTrantime() {
		return trantime;
	}
	/**
	 * @param trantime the trantime to set
	 */
	public void setTrantime(String trantime) {
		this.trantime = trantime;
	}
	/**
	 * @return  the traceno
	 */
	public String getTraceno() {
		return traceno;
	}
	/**
	 * @param traceno the traceno to set
	 */
	public void setTraceno(String traceno) {
		this.traceno = traceno;
	}
	/**
	 * @return  the icpstraceno
	 */
	public String getIcpstraceno() {
		return icpstraceno;
	}
	/**
	 * @param icpstraceno the icpstraceno to set
	 */
	public void setIcpstraceno(String icpstraceno) {
		this.icpstraceno = icpstraceno;
	}
	/**
	 * @return the ttranmaxamt
	 */
	public String getTtranmaxamt() {
		return ttranmaxamt;
	}
	/**
	 * @param ttranmaxamt the ttranmaxamt to set
	 */
	public void setTtranmaxamt(String ttranmaxamt) {
		this.ttranmaxamt = ttranmaxamt;
	}

}
