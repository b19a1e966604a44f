package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网银相关请求（调用方只把它交给 BocApiRequests 发送）
 */
public class ContractCardCriteria extends BaseBean {
}
