/*
 * Lock or unlock reply holding one string result, issucceed. The class gives its values no
 * meaning, and the result is null until set.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡锁定解锁回复类
 */
public class HceCardUnlockOrCancelResp implements Serializable {

    private static final long serialVersionUID = -7319614835148089703L;

    private String issucceed  ;

    public String getIssucceed() {
		return issucceed;
	}

	public void setIssucceed(String issucceed) {
		this.issucceed = issucceed;
	}

}
