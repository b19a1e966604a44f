/*
 * Response for the card-key request, holding the key sequence, the trade time and a list of key
 * entries as String maps. Unlike most sibling beans it does not extend BaseBean, so it carries
 * only these three fields.
 */
package com.welmenix.bocop.container.hce.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * hce卡秘钥
 * @apptype hce
 */
public class HceCardKeyResponse   implements Serializable{
	 
	 
	private static final long serialVersionUID = -7755527007321477557L;
	private String ckeyNum;		 //秘钥序号
	private String dateTime;	//交易时间
	private List<HashMap<String, String>> items; 	//卡秘钥数据返回
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getCkeyNum() {
		return ckeyNum;
	}
	public void setCkeyNum(String ckeyNum) {
		this.ckeyNum = ckeyNum;
	}
	public List<HashMap<String, String>> getItems() {
		return items;
	}
	public void setItems(List<HashMap<String, String>> items) {
		this.items = items;
	}

		
		
	}
