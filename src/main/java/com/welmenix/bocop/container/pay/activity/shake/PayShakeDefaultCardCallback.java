/*
 * Receives the default card lookup started by a pay press. On success it stores the card and the
 * payer's real name in the activity and moves on to the auth type query. On either failure it
 * re-enables pay and shows a toast.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;

class PayShakeDefaultCardCallback implements CardListManager.CardListCallback {

	final PayShakePayActivity activity;

	PayShakeDefaultCardCallback(PayShakePayActivity act) {
		activity = act;
	}

	@Override
	public void onServerError(ResponseError error) {
		activity.canPay = true;
		activity.showShortToast("获取默认卡失败");
	}

	@Override
	public void onFailure(String errMsg) {
		activity.canPay = true;
		activity.showShortToast("获取默认卡失败");
	}

	@Override
	public void onDefaultCard(DefaultCardInfo data) {
		activity.cardInfo = data.getCardinfo();
		activity.payName = data.getRealname();
		// The auth type query gets capitalAmount, the formatDecimal form of the input, not
		// transAmount.
		activity.queryAuthType(activity.capitalAmount);
	}

	@Override
	public void onCardStatus(int cardStatus) {
		// Only statuses 0 and 1 show a tip and set canPay back to true.
		activity.showCardStatusTip(cardStatus);
	}
}
