/*
 * Toggles the transaction list on NfcQuancunSuccessActivity when the flipper content is clicked. A
 * true status shows the list with an up arrow. False hides it with a down arrow, and GONE removes
 * it from the layout so it takes no space.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.view.NfcFlipperView;

class TransListToggleListener implements NfcFlipperView.OnContentClickListener {

	final NfcQuancunSuccessActivity activity;

	TransListToggleListener(NfcQuancunSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(boolean status) {
		if (status) {
			activity.ivCardTrans.setBackground(activity.getResources().getDrawable(R.drawable.nfc_trans_arrow_up));
			activity.llTransList.setVisibility(View.VISIBLE);
		} else {
			activity.ivCardTrans.setBackground(activity.getResources().getDrawable(R.drawable.nfc_trans_arrow_down));
			activity.llTransList.setVisibility(View.GONE);
		}
	}
}
