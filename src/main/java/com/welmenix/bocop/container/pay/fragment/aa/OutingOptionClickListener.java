/*
 * Picking this popup option closes the popup, then copies the option's label, with every space
 * removed, into the notes field.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class OutingOptionClickListener implements View.OnClickListener {

	final PayAaReceiptFragment fragment;

	OutingOptionClickListener(PayAaReceiptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissPopup();
		fragment.tipsEdit.setText(fragment.outingText.getText().toString()
				.replace(" ", ""));
	}

}
