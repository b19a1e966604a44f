package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 社保卡转账应答
 */
public class CountryTransResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
