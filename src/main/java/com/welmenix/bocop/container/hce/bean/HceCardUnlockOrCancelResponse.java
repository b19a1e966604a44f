/*
 * Response for unlock or cancel with one issucceed String. The bean does not interpret it; callers
 * decide what its values mean.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡解锁
 * @apptype hce
 */
public class HceCardUnlockOrCancelResponse extends BaseBean implements Serializable {
	 
	 
	private static final long serialVersionUID = -7319614835148089703L;
	private String 	issucceed;

	public String getIssucceed() {
		return issucceed;
	}

	public void setIssucceed(String issucceed) {
		this.issucceed = issucceed;
	}

	 
		
		
	}
