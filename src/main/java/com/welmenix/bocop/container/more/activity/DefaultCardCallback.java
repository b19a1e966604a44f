/*
 * Receives CardListManager results for MoreDefaultCardSettingActivity and chooses the card view.
 * State 0 gives view 0, and state 1 takes the manager's selected card and gives view 1. A loaded
 * default card gives view 2. Server errors toast the return message, and other failures are
 * ignored.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;

/**
 * 默认卡设置
 */
class DefaultCardCallback implements CardListManager.CardListCallback {
	
	final MoreDefaultCardSettingActivity activity;
	final CardListManager cardService;
	
	DefaultCardCallback(MoreDefaultCardSettingActivity activity, CardListManager cardService){
		this.activity  = activity;
		this.cardService = cardService;
	}

	@Override
	public void onServerError(ResponseError error) {

		activity.showShortToast(error.getRtnmsg());
	}

	@Override
	public void onFailure2(String reason) {

	}

	@Override
	public void onCardStatus(int state) {
		// States other than 0 and 1 change nothing.
		if (state == 0) {
			activity.updateCardViews(0);
		} else if (state == 1) {
			activity.selectedCard = cardService.getSelectedCard();
			activity.updateCardViews(1);
		}
	}

	@Override
	public void onDefaultCard(DefaultCardInfo defaultCard) {
		activity.selectedCard = defaultCard.getCardinfo();
		activity.updateCardViews(2);
	}

}
