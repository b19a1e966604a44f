package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 修改密码应答中的 checkVrcode 部分
 */
public class CheckVrcode extends BaseBean {
}
