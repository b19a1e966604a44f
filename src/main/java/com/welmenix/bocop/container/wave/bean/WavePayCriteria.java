/*
 * Request bean for the scan query that combines four free-text strings with three nested objects:
 * a WaveAccountGuarantee, the WaveAccount transaction detail and a UserInfoDTOEntity. The setters
 * store the references they are given, so changing a WaveAccount after setting it also changes
 * this request.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;

import java.io.Serializable;

/**
 * 轻松付扫码查询请求对象
 * 
 *
 */
public class WavePayCriteria extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * None of the four strings is parsed or given a default here, so each stays null until its
	 * setter runs.
	 */
	private String flowid;
	private String clientTime;
	private String saleInfo;
	private String itemName;
	/**
	 * Nothing in this class creates the three nested objects, so each getter returns null until
	 * the matching setter has been called.
	 */
	private WaveAccountGuarantee accountGuaranteeDTO;
	private WaveAccount accountDTO;
	private UserInfoDTOEntity userInfoDTO;
	
	public WaveAccountGuarantee getAccountGuaranteeDTO() {
		return accountGuaranteeDTO;
	}
	public void setAccountGuaranteeDTO(WaveAccountGuarantee accountGuaranteeDTO) {
		this.accountGuaranteeDTO = accountGuaranteeDTO;
	}
	public WaveAccount getAccountDTO() {
		return accountDTO;
	}
	public void setAccountDTO(WaveAccount accountDTO) {
		this.accountDTO = accountDTO;
	}
	public UserInfoDTOEntity getUserInfoDTO() {
		return userInfoDTO;
	}
	public void setUserInfoDTO(UserInfoDTOEntity userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}

	public String getFlowid() {
		return flowid;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getClientTime() {
		return clientTime;
	}
	public void setClientTime(String clientTime) {
		this.clientTime = clientTime;
	}
	public String getSaleInfo() {
		return saleInfo;
	}
	public void setSaleInfo(String saleInfo) {
		this.saleInfo = saleInfo;
	}

	
}
