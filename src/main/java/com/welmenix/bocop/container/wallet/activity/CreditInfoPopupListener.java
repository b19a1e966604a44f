/*
 * Opens the card-info activity's operation popup when the title-bar button is clicked. It first
 * calls toggleOperationPopup, then places the popup's left edge at the screen width minus the
 * popup width, so it sits flush right, and its top one seventh of its height below the title bar.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.Gravity;
import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wallet.R;

/** 右上角弹窗 */
/*package*/ class CreditInfoPopupListener implements View.OnClickListener {
	
	final WalletCreditCardInfoActivityFlat activity;
	
	CreditInfoPopupListener(WalletCreditCardInfoActivityFlat activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.toggleOperationPopup();
		View backgroundView = activity.findViewById(R.id.activity_credit_info);
		activity.operationPopup.showAtLocation(
				backgroundView,
				Gravity.NO_GRAVITY, BaseApplication.currWidth - activity.operationPopup.getWidth(),
				activity.getTitlebarView().getBottom() + activity.operationPopup.getHeight() / 7);
	}
}
