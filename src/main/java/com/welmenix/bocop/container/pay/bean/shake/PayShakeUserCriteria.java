package com.welmenix.bocop.container.pay.bean.shake;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 摇一摇: the user's place and status (0 收款, 1 付款)
 */
public class PayShakeUserCriteria extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String custNo;
	private String status;
	private String longitude;
	private String latitude;

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

}
