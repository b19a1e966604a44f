package com.welmenix.bocop.container.pay.mvp.view.shake;

/**
 * 摇一摇付款页 (PayShakePayActivity) as ShakeUserPresenter drives it
 */
public interface PayShakePayView {

	void showPayeeName(String name);

	void loadOutterHead(String url);

	void loadInnerHead(String url);

	void queryRegisteredCard();

	void showDefaultCardError();

	void showNotRegistered();

	void showNotSetDefault();

	void openCardBind();

	void showLimitAlert();

	void openCardSetting();

	void enablePay();

	void queryTransferLimit();

	void startValidateTransfer();

	void showTransferSuccess(String tracfee, String trandate);
}
