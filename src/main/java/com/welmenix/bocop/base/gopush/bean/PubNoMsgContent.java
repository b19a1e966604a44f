/*
 * Plain serializable holder for one public-number message: its ids, title, abstract, text,
 * picture, status and creation date, all kept as strings.
 */
package com.welmenix.bocop.base.gopush.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PubNoMsgContent extends BaseBean implements Serializable{
	
    public String  msgId	  ;
	public String  pnoId    ;
	public String  msgTxt   ;
	public String  msgTitle ;
	public String  msgAbstract;
	public String createDate;
	public String  msgPic   ;
	public String  msgStatus;
	

}
