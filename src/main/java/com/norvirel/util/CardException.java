package com.norvirel.util;

/** 卡片操作失败，message 为状态字（如 "6985"）。 */
public class CardException extends Exception {
	private static final long serialVersionUID = 1L;

	public CardException(String statusWord) {
		super(statusWord);
	}
}
