/*
 * Finishes the password step of ValidateActivity once the server has returned a random value. The
 * value is Base64-encoded and handed to the password box, which then yields the encrypted password
 * and the encrypted random number. These, together with the key, are written into the criteria of
 * the active flow, and that flow is then submitted. The flags isWalletTransfer, isAaPayment and
 * isQrcodeTransfer are checked in that order, so the first one that is set wins; if none is set,
 * nothing is sent. Both failure handlers are empty.
 */
package com.welmenix.bocop.base.activity;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class RandomKeyQueryCallback extends JsonResponseHandler<RandomResponse> {
	final ValidateActivity activity;

	RandomKeyQueryCallback(ValidateActivity activity, Class<RandomResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, RandomResponse data) {
		String randomFromServer = data.getRandom();
		// getBytes uses the platform default charset, and Base64.DEFAULT ends the text with a
		// newline. This same string is set on the box and also sent as Rs, so the key sent matches
		// the one the box was given.
		String randomKey = Base64.encodeToString(randomFromServer.getBytes(), Base64.DEFAULT);

		activity.passwordBox.setRandomKey_S(randomKey);

		try {
			SipResult sipResult = activity.passwordBox.getValue();

			if (activity.isWalletTransfer) {
				activity.walletTransferCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setOldPass(sipResult.getEncryptPassword());
				activity.walletTransferCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setOldPass_RC(sipResult.getEncryptRandomNum());
				activity.walletTransferCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setRs(randomKey);

				activity.submitSelfTransfer(activity.walletTransferCriteria);
			} else if (activity.isAaPayment) {
				activity.aaCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setOldPass(sipResult.getEncryptPassword());
				activity.aaCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setOldPass_RC(sipResult.getEncryptRandomNum());
				activity.aaCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setRs(randomKey);
				
				activity.submitAaPayment();
			} else if(activity.isQrcodeTransfer) {
				activity.qrcodeCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setOldPass(sipResult.getEncryptPassword());
				activity.qrcodeCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setOldPass_RC(sipResult.getEncryptRandomNum());
				activity.qrcodeCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setRs(randomKey);
				
				activity.submitQrcodeTransfer();
			}

		} catch (CodeException e) {
			// When the box throws CodeException, no request is submitted and the user only sees
			// this toast.
			activity.showShortToast(R.string.randomFormatErr1);
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

	}
}
