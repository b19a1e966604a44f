package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 交易密码：data 内为密码控件加密结果
 */
public class PasswordDTOEntity extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}
}
