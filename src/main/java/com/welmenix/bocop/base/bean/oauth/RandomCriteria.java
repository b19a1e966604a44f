package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 取服务器随机数（gettrdnum）的请求，不带参数
 */
public class RandomCriteria extends BaseBean {
}
