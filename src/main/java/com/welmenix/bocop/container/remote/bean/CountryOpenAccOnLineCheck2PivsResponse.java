package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 联网核查比对应答
 */
public class CountryOpenAccOnLineCheck2PivsResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
