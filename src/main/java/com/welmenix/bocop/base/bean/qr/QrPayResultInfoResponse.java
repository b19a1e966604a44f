package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 扫码支付的结果：amt 金额（分），dat/tim 交易日期和时间，trandate 交易时间
 */
public class QrPayResultInfoResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flowid;
	private String amt;
	private String dat;
	private String tim;
	private String trandate;

	public String getFlowid() {
		return flowid;
	}

	public String getAmt() {
		return amt;
	}

	public String getDat() {
		return dat;
	}

	public String getTim() {
		return tim;
	}

	public String getTrandate() {
		return trandate;
	}
}
