/*
 * Handles the default-card query for the receipt fragment. Status codes 0 and 1, and any server
 * error, go through the fragment's access method, which shows a toast and finishes the activity. A
 * default card that has card info stores the real name on the fragment. Other status codes and
 * onFailure2 do nothing.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class CardInfoCallback implements CardListManager.CardListCallback {
	
	final PayAaReceiptFragment fragment;
	
	CardInfoCallback(PayAaReceiptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardStatus(int resultCode) {
		Logger.d("int status --->" + resultCode);
		// Code 0 and code 1 pick different messages. Any other code falls through with no toast.
		if (resultCode == 0) {

			PayAaReceiptFragment.accessHandleCardError(fragment, true,
					R.string.pay_aa_confirm_target_no_card);
		} else if (1 == resultCode) {

			PayAaReceiptFragment.accessHandleCardError(fragment, true,
					R.string.pay_aa_confirm_target_default_card_not_set);
		}
	}

	@Override
	public void onFailure2(String error) {
	}

	@Override
	public void onServerError(ResponseError error) {
		PayAaReceiptFragment.accessHandleCardError(fragment, true,
				R.string.first_tip_cardinfoerr);
	}

	@Override
	public void onDefaultCard(DefaultCardInfo result) {
		Logger.d("response --->"
				+ (result.getCardinfo() != null ? result.getCardinfo().getCardSeq() : null)
				+ "realName--->" + result.getRealname());
		if (result.getCardinfo() != null) {
			fragment.realName = result.getRealname();
		}
	}
}
