package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.graphics.Bitmap;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;

/**
 * AA付款确认页 (PayAaConfirmTargetActivity) as AaPaymentPresenter drives it
 */
public interface PayAaConfirmTargetView {

	void showPayeeInfo();

	void showAvatar(Bitmap avaBitmap);

	void loadAvatar(NormGetAvatarResponse result);

	void showNoCardError();

	void showDefaultCardNotSetError();

	void showCardInfoError();

	void showErrorAndFinish(String message);

	void showNotEnoughBalance();

	void hideLoading();

	void navigateToCardSetting();

	void navigateToCardManage();

	void startValidate(String payName, AapaymentCriteria authCriteria);

	void startTransferSuccess();
}
