package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 解绑E令应答
 */
public class MoreUntieEtokenResponse extends BaseBean {


}
