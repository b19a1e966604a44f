/*
 * Delegator for a BocopSipBox's secure keyboard that wraps the owner's own delegator. Before the
 * keyboard shows, it scrolls the owner's anchorView so the box clears the keyboard; after hiding,
 * it scrolls back to the top. Each event is forwarded to the owner's sipDelegator when one is set.
 */
package com.welmenix.bocop.base.view.oauth;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipBox;

import com.dratania.ofa.utils.PhoneUtils;

/**
 * 安全键盘委托集成封装，
 * 锚容器不为空时，在键盘弹出前滚动锚容器以露出输入框，并转发给外部委托
 */
class SipDelegateWrapper implements CFCASipDelegator {

	final BocopSipBox owner;
	SipDelegateWrapper(BocopSipBox sipBox) {
		owner = sipBox;
	}

	@Override
	public void beforeKeyboardShow(SipBox sipBox, int kheight) {
		if(owner.anchorView != null) {
			int[] location = new int[2];
			sipBox.getLocationOnScreen(location);
			int sipBoxY = location[1];//输入框顶部y坐标
			// Space below the box: with a 1920px window, top at 1500 and height 100, it is 320px,
			// so a 600px keyboard scrolls the anchor by 280.
			int sipBoxBottomPadding = PhoneUtils.getWindowHeight(owner.getContext())
					- sipBoxY - sipBox.getHeight();
			// 底部留白部分小于键盘高度，就调整位置
			if (sipBoxBottomPadding < kheight) {
				owner.anchorView.scrollTo(0, kheight - sipBoxBottomPadding);
			}
		}
		if(owner.sipDelegator != null) {
			owner.sipDelegator.beforeKeyboardShow(sipBox, kheight);
		}
	}

	@Override
	public void afterKeyboardHidden(SipBox sipBox, int kheight) {
		if (owner.anchorView != null) {
			owner.anchorView.scrollTo(0, 0);
		}

		if (owner.sipDelegator != null) {
			owner.sipDelegator.afterKeyboardHidden(sipBox, kheight);
		}
	}

	@Override
	public void afterClickDown(SipBox sipBox) {
		sipBox.hideSecurityKeyBoard();

		if (owner.sipDelegator != null) {
			owner.sipDelegator.afterClickDown(sipBox);
		}
	}
}
