package com.welmenix.bocop.container.more.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 获取邮箱安全码应答
 */
public class MoreGetEmailCodeResponse extends BaseBean {


}
