package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * The field names start in upper case while the accessors use getOldPass and getOldPass_RC. Values
 * are held as given, with no encoding or masking here.
 */
public class PassData extends BaseBean implements Serializable {

	/**
	 * 改密请求报文的密码部分
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * OldPass	string	验证密码指令（按背景规范要求做处理）原密码+新密码
	 * @required	true
	 */
	private String OldPass;
	/**
	 * OldPass_RC	string	验证方式0       --- 密码验证
	 * 6       --- CA签名
	 * 35      --- CVV密码
	 * 220     --- 漏密码安全产品动态口令
	 * @required	true
	 */
	private String OldPass_RC;
	/**
	 * rs	string	提交SPS
	 * 另存为本地后再执行SPS
	 * 不执行SPS
	 * @required	true
	 */
	private String rs;
	
	
	public String getOldPass() {
		return OldPass;
	}
	public void setOldPass(String oldPass) {
		OldPass = oldPass;
	}
	public String getOldPass_RC() {
		return OldPass_RC;
	}
	public void setOldPass_RC(String oldPass_RC) {
		OldPass_RC = oldPass_RC;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	

}
