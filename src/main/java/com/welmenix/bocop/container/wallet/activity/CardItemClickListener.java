/*
 * Handles a tap on a row of the fast-repay card popup by making that row's card the paying card,
 * showing its number, closing the popup and querying the chosen card's balance.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;

//popuWindow点击列表事件
/*package*/class CardItemClickListener implements AdapterView.OnItemClickListener {
	final WalletCreditCardFastRepayActivity activity;
	
	CardItemClickListener(WalletCreditCardFastRepayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.outCardInfo = (CardInfo) activity.cardListAdapter.getItem(position);
		activity.showPayCardInfo(activity.outCardInfo.getCardNo());
		activity.dismissCardPopup();
		// 查询选择卡余额
		activity.queryCardBalance();
	}
}
