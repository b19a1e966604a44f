/*
 * Wraps a list of CreditCardInfo under saplist; the list starts null, and the setter stores the
 * caller's list reference without copying it.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;
import java.util.List;

public class CreditCardListInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<CreditCardInfo> saplist;

	public List<CreditCardInfo> getSaplist() {
		return saplist;
	}

	public void setSaplist(List<CreditCardInfo> saplist) {
		this.saplist = saplist;
	}
}
