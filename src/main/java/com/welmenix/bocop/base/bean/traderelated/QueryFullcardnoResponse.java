package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 查询收款人全卡号的应答（调用方不读其内容）
 */
public class QueryFullcardnoResponse extends BaseBean {
}
