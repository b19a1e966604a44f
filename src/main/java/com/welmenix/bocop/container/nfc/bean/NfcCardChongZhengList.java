/*
 * Wraps a list of NfcCardChongZhengPara records so callers can count and index entries without
 * checking for null or range; an unset list behaves as empty.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 冲正信息列表
 */
public class NfcCardChongZhengList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<NfcCardChongZhengPara> cardLst = null;
	
	/**
	 * An unset list reports 0.
	 */
	public int getSize() {
		return cardLst == null ? 0 : cardLst.size();
	}
	
	public List<NfcCardChongZhengPara> getCardLst() {
		return cardLst;
	}

	public void setCardLst(List<NfcCardChongZhengPara> cardLst) {
		this.cardLst = cardLst;
	}
	
	/**
	 * Returns null for an unset list or a bad index, e.g. index 3 on a 3-element list, or -1.
	 */
	public NfcCardChongZhengPara getCardPosition(int index) {
		if(cardLst != null && index >= 0 && index < cardLst.size()) {
			return cardLst.get(index);
		}
		return null;
	}
}
