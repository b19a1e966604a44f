package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.core.http.ResponseError;

/**
 * 商户二维码付款页 (PayMerchantFragment) as QrOrderPresenter drives it
 */
public interface PayMerchantView {

	void showShopName(String name);

	void showNotRegistered();

	void showNotSetDefault();

	void showError(ResponseError responseError);

	void finishActivity();

	void validateAmount();

	void requestEtokenCheck();

	void checkPayPasswordSet();

	void onEmptyAction();

	void checkEtokenSet();

	void openAuthCodeActivity(String authCode);

	void showTransferSuccess(TransferInfo info);

	void openSetPayPassword(AppOauthInfo oauthInfo);
}
