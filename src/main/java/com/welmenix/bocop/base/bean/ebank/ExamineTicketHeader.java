package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网银票据校验应答的 header
 */
public class ExamineTicketHeader extends BaseBean {
}
