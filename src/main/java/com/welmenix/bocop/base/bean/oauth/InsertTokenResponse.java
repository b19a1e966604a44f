package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 登记推送令牌的应答（调用方不读其内容）
 */
public class InsertTokenResponse extends BaseBean {
}
