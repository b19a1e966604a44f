package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 校验中行客户有效性返回：成功返回即为校验通过
 */
public class TransCheckBOCCustResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
