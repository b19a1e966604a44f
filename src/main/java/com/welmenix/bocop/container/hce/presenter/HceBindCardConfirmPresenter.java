/*
 * Decides whether the chosen card organization already has an HCE card, and either warns of a
 * duplicate application or moves on to limit setting.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.activity.iview.IHceBindCardConfirmView;
import com.welmenix.bocop.container.hce.utils.HceUtils;
import com.dratania.ofa.log.Logger;

public class HceBindCardConfirmPresenter {

	IHceBindCardConfirmView hceBindCardConfirmView;
	
	private Context context;
	
	private String cardBrand;

	public HceBindCardConfirmPresenter(IHceBindCardConfirmView hceBindCardConfirmView, Context context, String cardBrand) {
		this.hceBindCardConfirmView = hceBindCardConfirmView;
		this.context = context;
		this.cardBrand = cardBrand;
	}
	
	/**
	 * 确定
	 * */
	public void confirmHandle() {
		String serialOrCardNo = null;
		try {
			// cardBrand must name a CardOrg constant. Its ordinal plus one is passed, so the first
			// constant becomes 1. An unknown or null name, or any exception from HceUtils, shows
			// the control-abnormal hint.
			serialOrCardNo = HceUtils.getHceCardNoOrSerialNo(context, HceConstants.CardOrg.valueOf(cardBrand).ordinal() + 1, "5A");
		} catch (Exception e) {
			hceBindCardConfirmView.hintMsgHceControlAbnormal();
			return;
		}
		
		// A null result, or one exactly 4 characters long, counts as no existing card. A
		// 16-character result, for example, is treated as a duplicate.
		if (null != serialOrCardNo && serialOrCardNo.length() != 4) {
			Logger.i("已申请的e闪付卡号：" + serialOrCardNo);
			hceBindCardConfirmView.hintMsgHceDuplicateApplycard();
		} else {
			hceBindCardConfirmView.jumpToHceLimitSetActivity();
		}
	}
	
}
