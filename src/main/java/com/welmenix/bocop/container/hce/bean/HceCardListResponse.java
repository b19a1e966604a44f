/*
 * Response for the HCE card list, carrying customer, date, time and serial identifiers plus a list
 * of HceCardListItemResponse entries. dpanCount is set independently of items, so nothing here
 * keeps the two in step; read items for the actual entries.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * hce卡列表
 * @apptype hce
 */
public class HceCardListResponse   extends BaseBean implements Serializable{
	
 
	 
	private static final long serialVersionUID = -7319614835148089703L;
	private String 	custNo;		//客户号
	private String tranDate;	//交易日期
	private String tranTime;	//交易时间
	/**
	 * The count is held as a String, so callers must parse it to use it as a number. No code here
	 * compares it with items.size().
	 */
	private String	dpanCount;	//虚拟卡个数
	private String	icpsSerial;	//交易流水号
	private String tranSerial;
	private	List<HceCardListItemResponse> items;	//卡列表的数据
 
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getDpanCount() {
		return dpanCount;
	}
	public void setDpanCount(String dpanCount) {
		this.dpanCount = dpanCount;
	}
	public String getTranDate() {
		return tranDate;
	}
	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}
	public String getTranTime() {
		return tranTime;
	}
	public void setTranTime(String tranTime) {
		this.tranTime = tranTime;
	}
	public String getTranSerial() {
		return tranSerial;
	}
	public void setTranSerial(String tranSerial) {
		this.tranSerial = tranSerial;
	}
	public String getIcpsSerial() {
		return icpsSerial;
	}
	public void setIcpsSerial(String icpsSerial) {
		this.icpsSerial = icpsSerial;
	}
	public List<HceCardListItemResponse> getItems() {
		return items;
	}
	public void setItems(List<HceCardListItemResponse> items) {
		this.items = items;
	}
	
	 
	 
	
	
	 
	 
	
		
		
		
		
	}
