package com.welmenix.bocop.container.wallet.bean.bill;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.Arrays;

/** 
 * 常用信息查询
 */
public class WalletTransContactsInfo extends BaseBean implements Serializable {
	/**
	 * 常用联系人列表信息 response
	 */
	private static final long serialVersionUID = 1L;
	private String username;//常用联系人 用户名称  用户名：必须
	private String cardno;//银行卡号 收款账号：必须
	private String rcvbak;//收款账户开户行 收款账户开户行：必须
	private String rcvname;//收款账号姓名 收款账号姓名

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getRcvbak() {
		return rcvbak;
	}
	public void setRcvbak(String rcvbak) {
		this.rcvbak = rcvbak;
	}
	public String getRcvname() {
		return rcvname;
	}
	public void setRcvname(String rcvname) {
		this.rcvname = rcvname;
	}

	/**
	 * Two contacts match only when username, cardno, rcvbak and rcvname are all equal, compared
	 * case-sensitively (two null fields are equal); null or another type returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof WalletTransContactsInfo))
			return false;
		WalletTransContactsInfo contact = (WalletTransContactsInfo) obj;
		// The checks short-circuit, so the first differing field ends the comparison.
		if(!TextUtils.equals(this.username, contact.username)
				 || !TextUtils.equals(this.cardno, contact.cardno)
				 || !TextUtils.equals(this.rcvbak, contact.rcvbak)
				|| !TextUtils.equals(this.rcvname, contact.rcvname))
			return false;
		else
			return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] {username, cardno, rcvbak, rcvname});
	}

}
