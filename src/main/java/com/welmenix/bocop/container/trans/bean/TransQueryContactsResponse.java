/*
 * Holds a frequent-contacts query reply: a ServiceResponseVCP result, a total count kept as text,
 * a next-page flag and the contacts list.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 跨行转帐查询常用联系人信息返回
 */
public class TransQueryContactsResponse extends BaseBean implements
		Serializable {

	private static final long serialVersionUID = 1L;

	public TransQueryContactsResponse() {
		super();
	}

	/**
	 * 接口返回结果
	 */
	private ServiceResponseVCP serviceResponse;
	
	/**
	 * 总记录数
	 */
	private String count;
	/**
	 * 是否还有下一页
	 */
	private boolean hasNextPage;
	
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	/**
	 * 常用联系人列表
	 */
	private ArrayList<TransContactsInfo> contactsList;
	
	public String getCount() {
		return count;
	}

	/**
	 * The total is a String, so comparing "9" and "10" as text orders "10" first; parse the value
	 * before any numeric comparison.
	 */
	public void setCount(String count) {
		this.count = count;
	}


	public ArrayList<TransContactsInfo> getContactsList() {
		return contactsList;
	}

	/**
	 * Takes an ArrayList rather than a List, so a list from another source must be wrapped, e.g.
	 * new ArrayList<>(list), before it can be passed.
	 */
	public void setContactsList(ArrayList<TransContactsInfo> contactsList) {
		this.contactsList = contactsList;
	}

	/**
	 * A boolean field defaults to false, so this returns false until something assigns
	 * hasNextPage.
	 */
	public boolean isHasNextPage() {
		return this.hasNextPage;
	}

}
