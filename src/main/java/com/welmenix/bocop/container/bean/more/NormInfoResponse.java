/*
 * Combines two query results under a BaseResponse: a UserInfoResponse from the user-id lookup and
 * a NormCheckResponse with validity, status and limit data. Both are plain references, null until
 * set.
 */
package com.welmenix.bocop.container.bean.more;

import com.welmenix.bocop.container.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

/**
 * @Title: NormInfoResponse.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class NormInfoResponse extends BaseResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	//根据用户id查询用户信息
	private UserInfoResponse useridquery;
	//手机银行或微信银行用户有效标志查询
	private NormCheckResponse usernorm;
	
	
	public UserInfoResponse getUseridquery() {
		return useridquery;
	}

	public void setUseridquery(UserInfoResponse useridquery) {
		this.useridquery = useridquery;
	}

	public NormCheckResponse getUsernorm() {
		return usernorm;
	}

	public void setUsernorm(NormCheckResponse usernorm) {
		this.usernorm = usernorm;
	}
	
}
