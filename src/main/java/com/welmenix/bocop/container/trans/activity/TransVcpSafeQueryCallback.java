/*
 * Chooses the next transfer step from the auth code of the security query. It can show a
 * pay-password tip, show an e-token tip, or transfer directly for "2000". Otherwise it builds an
 * intent for TransMsgCodeActivity and either queries SMS first or starts the intent with request
 * code 222.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class TransVcpSafeQueryCallback extends
		JsonResponseHandler<TransQueryVCPsafeResponse> {
	final TransAccountActivity activity;

	TransVcpSafeQueryCallback(TransAccountActivity activity,Class<TransQueryVCPsafeResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransQueryVCPsafeResponse response) {
		Logger.w("返回queryVCPsafequeryVCPsafequeryVCPsafequeryVCPsafequeryVCPsafe");
		String authCode = response.getAuthCode();
		// Position 1 is checked before position 3, so a code with '2' in both places shows only
		// the pay-password tip. A code shorter than two characters makes charAt throw.
		if (authCode.charAt(1) == '2') {
			activity.showSetPayPwdTip();
		} else if (authCode.charAt(3) == '2') {
			activity.showBindEtokenTip();
		} else if (authCode.equals("2000")) {
			// This branch uses isOtherBank as earlier code left it; only the else branch sets it
			// from the receiver bank name.
			if(activity.isOtherBank){  
				activity.transferOuter(activity.transferAmount);
				

			}else{
				activity.transferInner(activity.transferAmount);
				
			}
			

		} else {
			// uiType stays empty for codes other than "0100", "0110" and "0101". For example,
			// "0111" sends an empty uItype and starts the intent directly.
			String uiType = "";
			if (authCode.equals("0100")) {
				uiType = "1";
			}
			if (authCode.equals("0110")) {
				uiType = "2";
				}
			if (authCode.equals("0101")) {
				uiType = "3";
			}
			activity.pendingIntent = new Intent(
					activity,
					TransMsgCodeActivity.class);
			activity.pendingIntent.putExtra("rcvCardnum", activity.receiverCardNo);
			activity.pendingIntent.putExtra("outLmtamt", activity.outLimitAmount);
			activity.pendingIntent.putExtra("outCardnum", activity.payerCardNo);
			activity.pendingIntent.putExtra("money", activity.transferAmount);
			activity.pendingIntent.putExtra("outRealname", activity.payerName);
			activity.pendingIntent.putExtra("rcvRealname", activity.receiverName);
			activity.pendingIntent.putExtra("uItype", uiType);
			activity.pendingIntent.putExtra("SMSmoney", activity.inputAmount);

			if (activity.receiverBankName.equals("中国银行")) {
				activity.isOtherBank = false;
				activity.pendingIntent.putExtra("codeType", "transfer");
			} else {
				activity.isOtherBank = true;
				activity.pendingIntent.putExtra("rcvBankId", activity.receiverBankNo);
				activity.pendingIntent.putExtra("rcvBankName",activity.receiverBankName);
				activity.pendingIntent.putExtra("codeType", "otherBankTrans");
			}
			activity.pendingIntent.putExtra("isOther", activity.isOtherBank);
			// Only uiType "2", from code "0110", goes through querySms, whose TransSmsCallback
			// adds SMSNum and starts the same intent.
			if (uiType.equals("2")) {
				activity.querySms();
			} else {
				activity.startActivityForResult(activity.pendingIntent, 222);
			}

		}
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
	}

}
