/*
 * Relays CardListManager results to ShellFirstFragment. A server error shows a long toast, and a
 * card status opens payment for that status. A default card with card info triggers the repay-card
 * check, loading the card list first if it is not loaded yet.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;

class CardInfoCallback implements CardListManager.CardListCallback {
	final ShellFirstFragment firstFragment;

	CardInfoCallback(ShellFirstFragment fragment) {
		this.firstFragment = fragment;
	}

	@Override
	public void onServerError(ResponseError errorResponse) {
		// The toast text comes from string resources, so it follows the device locale.
		String tipCardErr = firstFragment.getActivity()
                .getString(R.string.shell_first_tip_cardinfoerr);
        ToastUtil.showLongToast(firstFragment.getActivity(), tipCardErr);
	}

	/**
	 * Failures reported only by message are ignored, with no toast.
	 */
	@Override
	public void onFailure2(String message) {
	}

	@Override
	public void onCardStatus(int status) {
        firstFragment.openPaymentByType(status);
	}

	@Override
	public void onDefaultCard(DefaultCardInfo defaultCardInfo) {
		// A default card without card info does nothing.
		if (defaultCardInfo.getCardinfo() != null) {
			// When the list is not loaded, pendingRepayCheck records that the repay check is still
			// to be done. queryCreditPay then starts the load while a loading dialog shows.
			if (firstFragment. cardListLoaded) {
                firstFragment. handleRepayCards();
			} else {
				// 请求一下卡列表,后续再做处理
				firstFragment. pendingRepayCheck = true;
                firstFragment. showLoadingDialog();
				firstFragment. queryCreditPay();
			}
		}
	}
}
