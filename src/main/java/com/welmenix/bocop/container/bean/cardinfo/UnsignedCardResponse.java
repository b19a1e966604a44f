/*
 * Serializable wrapper whose saplist holds UnsignedCardInfo entries; the list starts null, and the
 * setter keeps the caller's list reference as given.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;
import java.util.List;

public class UnsignedCardResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<UnsignedCardInfo> saplist;

	public List<UnsignedCardInfo> getSaplist() {
		return saplist;
	}

	public void setSaplist(List<UnsignedCardInfo> saplist) {
		this.saplist = saplist;
	}

}
