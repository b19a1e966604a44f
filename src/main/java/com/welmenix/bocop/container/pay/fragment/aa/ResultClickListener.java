/*
 * Opens the save dialog for the QR result only once qrBitmap exists; before the code is generated,
 * a click does nothing.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

// 点击保存二维码
class ResultClickListener implements View.OnClickListener {
	
	final PayAaQrResultFragment fragment;
	
	ResultClickListener(PayAaQrResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.qrBitmap != null) {
			fragment.showSaveDialog();
		}
	}
}
