package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 修改密码应答中的 updateuserpwd 部分
 */
public class PwdUpdateResponse extends BaseBean {
}
