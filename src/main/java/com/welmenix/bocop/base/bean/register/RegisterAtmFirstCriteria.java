package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 绑卡注册第一步的请求
 */
public class RegisterAtmFirstCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String cardno;
	private String cusname;
	private String idtyp;
	private String idnum;
	private String mobleno;
	private String priority;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setCusname(String cusname) {
		this.cusname = cusname;
	}

	public void setIdtyp(String idtyp) {
		this.idtyp = idtyp;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
}
