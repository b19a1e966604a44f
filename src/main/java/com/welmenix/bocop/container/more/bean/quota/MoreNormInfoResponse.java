package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;

import java.io.Serializable;

/**
 * Combines the useridquery user info and the usernorm check result into one response. Both stay
 * null until set.
 */
public class MoreNormInfoResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private UserInfoResponse useridquery;
	private MoreQuataCheckResponse usernorm;

	/**
	 * @return the useridquery
	 */
	public UserInfoResponse getUseridquery() {
		return useridquery;
	}

	/**
	 * @param useridquery
	 *            the useridquery to set
	 */
	public void setUseridquery(UserInfoResponse useridquery) {
		this.useridquery = useridquery;
	}

	/**
	 * @return the usernorm
	 */
	public MoreQuataCheckResponse getUsernorm() {
		return usernorm;
	}

	/**
	 * @param usernorm
	 *            the usernorm to set
	 */
	public void setUsernorm(MoreQuataCheckResponse usernorm) {
		this.usernorm = usernorm;
	}
}
