/*
 * Describes one card in a selectable list: cardno and cardalias as strings, plus a selected flag
 * that starts false.
 */
package com.welmenix.bocop.container.bean.cardinfo;

public class UnsignedCardInfo {
	/** 卡号 **/
	private String cardno;
	/** 卡客户端显示名称 **/
	private String cardalias;
	/** 是否被选择 **/
	private boolean isSelected;
	
	public UnsignedCardInfo() {
		super();
		// Java already sets a boolean field to false by default; this line only makes the starting
		// state explicit.
		isSelected = false;
	}
	
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getCardalias() {
		return cardalias;
	}
	public void setCardalias(String cardalias) {
		this.cardalias = cardalias;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	@Override
	public String toString() {
		// Prints only cardno and the flag, so cardalias never appears in this output.
		return "cardno = " + cardno + ", isSelected = " + isSelected;
	}
}
