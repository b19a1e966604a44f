/*
 * Handles the save-QR dialog buttons. Cancel dismisses the dialog. Save writes the QR view's
 * drawing cache to a PNG, passes that file name to scanMediaFile, shows a toast and closes the
 * dialog.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.util.PayBitmapUtils;

// 保存二维码对话框中按钮的点击回调方法
class SaveQrClickListener implements View.OnClickListener {
	
	final PayAaQrResultFragment fragment;

	SaveQrClickListener(PayAaQrResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(v == fragment.cancelButton){
			fragment.saveDialog.dismiss();
		} else if(v == fragment.saveButton) {
			// The timestamp is read once so the saved and scanned names match; time 1234 and user
			// "u1" give "1234u1Qrcode.png".
			long currentTime = System.currentTimeMillis();
			String userId = SessionStore
					.getCurrentEasyPayUserId(fragment.getActivity());
			// The drawing cache must be on before getDrawingCache, and it is turned off again at
			// the end.
			fragment.qrImage.setDrawingCacheEnabled(true);
			PayBitmapUtils.saveBitmap(currentTime + userId
					+ "Qrcode.png", fragment.qrImage
					.getDrawingCache());
			fragment.scanMediaFile(currentTime + userId + "Qrcode.png");
			fragment.showShortToast(R.string.pay_already_save);

			fragment.saveDialog.dismiss();
			fragment.qrImage.setDrawingCacheEnabled(false);
		}
	}
}
