/*
 * Carries a user ID, a phone number and a text-message template type as three independent strings,
 * all null until set.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

public class GetTelCodeCriteria extends BaseBean{
	
	// 用户ID
		private String usrid;
		// 用户电话
		private String usrtel;
		// 短信随机数模版
		private String randtrantype;
		
		public String getUsrid() {
			return usrid;
		}
		public void setUsrid(String usrid) {
			this.usrid = usrid;
		}
		public String getUsrtel() {
			return usrtel;
		}
		public void setUsrtel(String usrtel) {
			this.usrtel = usrtel;
		}
		/**
		 * Holds whatever template code the caller supplies; no format or range check is applied.
		 */
		public String getRandtrantype() {
			return randtrantype;
		}
		public void setRandtrantype(String randtrantype) {
			this.randtrantype = randtrantype;
		}
		
		

}
