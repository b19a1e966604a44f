package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import com.welmenix.bocop.base.bean.TransferInfo;

/**
 * 二维码付款验证页 (PayAuthCodeActivity) as QrPayPresenter drives it
 */
public interface PayAuthCodeView {

	void showPasswordBox();

	void hidePasswordBox();

	void showSmsInput();

	void hideSmsInput();

	void showEtokenInput();

	void hideEtokenInput();

	void disableSendButton();

	void resetSendButtonIfIdle();

	void showSmsSentNotice();

	void showMaskedMobile(String mobileNo);

	void showNoPhoneNotice();

	void stopCountdownAndHideKeyboard();

	void showPayPwdEmptyToast();

	void showCodeEmptyToast();

	void showEtokenEmptyToast();

	void submitPassword(String random);

	void showTransferSuccess(TransferInfo info);
}
