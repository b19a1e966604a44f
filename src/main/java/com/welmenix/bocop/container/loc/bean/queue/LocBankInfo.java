package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 理财产品所属银行信息
 */
public class LocBankInfo extends BaseBean {

}
