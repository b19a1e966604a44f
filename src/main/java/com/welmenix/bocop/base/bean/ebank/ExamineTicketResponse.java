package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网银票据校验应答中 response 列表的一项
 */
public class ExamineTicketResponse extends BaseBean {
}
