/*
 * Wraps one ContractCardInfo under objdata_count, which stays null until setObjdata_count runs.
 */
package com.welmenix.bocop.container.bean.contractcard;

public class ContractCardInfoTitle {
		private ContractCardInfo objdata_count;

		public ContractCardInfo getObjdata_count() {
			return objdata_count;
		}

		public void setObjdata_count(ContractCardInfo objdata_count) {
			this.objdata_count = objdata_count;
		}
}
