/*
 * Callbacks for confirming a card binding: hint messages, or moving on to the limit-setting
 * screen.
 */
package com.welmenix.bocop.container.hce.activity.iview;

/**
 * @Title: IHceBindCardConfirmView.java
 */
public interface IHceBindCardConfirmView {
	void hintMsg(String resString);
	void hintMsgHceControlAbnormal();
	void jumpToHceLimitSetActivity();
	void hintMsgHceDuplicateApplycard();
}
