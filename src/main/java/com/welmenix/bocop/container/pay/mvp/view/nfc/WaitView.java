/*
 * Callbacks that PayNfcWaitActivity implements and hands, as itself, to NfcTransferPresenter. They
 * supply the WaitHandler that receives bill messages, show tips, icons, toasts and error dialogs,
 * and open the validation, transfer-result or pay-success screens.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.graphics.Bitmap;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;

public interface WaitView {

	PayNfcWaitActivity.WaitHandler initMessageHandler();

	void showToastRes(int resId);

	void showIcon(Bitmap bitmap);

	void showTip(String tip);

	void openValidate(String authCode, QrcodeTransferCriteria selfTransferRequestData, String targetName, String payName, TransferInfo transferInfo);

	void openPaySuccess();

	void showToast2(String itemVal);

	void openTransferSuccess();

	void showErrorDialog(String message);

}
