/*
 * Plain holder for an AA collection's summary that exposes its string fields publicly with no
 * accessors, so callers read and write them directly.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayAaCollectDetailGetBefore  extends BaseBean {
	public String	joinNum	;//参与人数
	public String	joinedNum	;//已完成转账笔数
	public String	invalidTime	;//截止时间
	public String	paymentStatus	;//收款状态
	public String	notes	;//收款备注
	public String	totalAmount	;//收款总金额
	public String	payedAmount	;//已完成转账总金额
	public String	promotersTime	;//发起时间
	public String type;
	public String paymentNo;
}
