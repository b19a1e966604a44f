/*
 * Extends BaseResponse with two ResultOnlyResponse results, untieetoken and updateusernorm, one
 * for each update step. A caller can check each step's outcome separately, alongside whatever
 * BaseResponse carries.
 */
package com.welmenix.bocop.container.bean.more;

import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

/**
 * @Title: NormCloseBigResponse.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class NormCloseBigResponse  extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// 更新客户常用信息表作废状态
    private ResultOnlyResponse untieetoken;
    // 更新客户常用信息大额信息
    private ResultOnlyResponse updateusernorm;
	public ResultOnlyResponse getUntieetoken() {
		return untieetoken;
	}
	public void setUntieetoken(ResultOnlyResponse untieetoken) {
		this.untieetoken = untieetoken;
	}
	public ResultOnlyResponse getUpdateusernorm() {
		return updateusernorm;
	}
	public void setUpdateusernorm(ResultOnlyResponse updateusernorm) {
		this.updateusernorm = updateusernorm;
	}
	
}
