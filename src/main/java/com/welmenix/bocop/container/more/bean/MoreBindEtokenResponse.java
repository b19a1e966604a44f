package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 绑定E令应答
 */
public class MoreBindEtokenResponse extends BaseBean {


}
