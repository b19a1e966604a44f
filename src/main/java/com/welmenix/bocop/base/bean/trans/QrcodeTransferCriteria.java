/*
 * Request bean for a QR-code transfer that groups the parts of one request: account data,
 * verification data and customer numbers as nested beans, plus a flow id, client time, item name
 * and sale info. The nested beans are held by reference, so changes a caller makes to them after
 * setting them show through this request.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class QrcodeTransferCriteria extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private AccountDTOEntity accountDTO; //账号信息
	private AccountGuaranteeDTOEntity accountGuaranteeDTO; //账号担保信息（证书+密码）
	private  String flowid;  //流水号
	/**
	 * Client-side time kept as text; no format is checked here.
	 */
	private  String clientTime;
	private String itemName;//商品名称
	private String saleInfo;//商户销售信息
	/**
	 * Null until setUserInfoDTO is called; the same holds for accountDTO and accountGuaranteeDTO,
	 * so readers of a partly built request must handle null.
	 */
	private UserInfoDTOEntity userInfoDTO;
	
	public void setSaleInfo(String saleInfo) {
		this.saleInfo = saleInfo;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setAccountDTO(AccountDTOEntity accountDTO) {
		this.accountDTO = accountDTO;
	}
	public void setAccountGuaranteeDTO(
			AccountGuaranteeDTOEntity accountGuaranteeDTO) {
		this.accountGuaranteeDTO = accountGuaranteeDTO;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}
	public void setClientTime(String clientTime) {
		this.clientTime = clientTime;
	}
	
	public void setUserInfoDTO(UserInfoDTOEntity userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}
	public String getSaleInfo() {
		return saleInfo;
	}
	public String getItemName() {
		return itemName;
	}
	public AccountDTOEntity getAccountDTO() {
		return accountDTO;
	}
	public AccountGuaranteeDTOEntity getAccountGuaranteeDTO() {
		return accountGuaranteeDTO;
	}
	public String getFlowid() {
		return flowid;
	}
	public String getClientTime() {
		return clientTime;
	}
	public UserInfoDTOEntity getUserInfoDTO() {
		return userInfoDTO;
	}
	
	
	
}
