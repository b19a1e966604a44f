/*
 * Handles the card customer-info reply for NfcMsgCodeActivity and picks the next request from the
 * mobile number it carries. With a number, the flow goes straight to queryWavePayerChit. Without
 * one, add-card mode ends the screen, while other modes fall back to queryCardNo, whose callback
 * continues through queryCusInfoToBancs. Any error, exception or cancel closes the activity.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcCardCusInfo;

import org.apache.http.Header;

class CardCusInfoCallback extends JsonResponseHandler<NfcCardCusInfo> {

	final NfcMsgCodeActivity activity;

	CardCusInfoCallback(NfcMsgCodeActivity activity, Class<NfcCardCusInfo> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String content, NfcCardCusInfo abrastdata) {
		// Null becomes an empty string, so the blank check below covers both cases.
		activity.mobilNo = abrastdata.getMobleno() == null ? "" : abrastdata.getMobleno().toString();
		if (TextHelper.isBlank(activity.mobilNo)) {
			if ("addcard".equals(activity.mCodeType)) {
				String msg = activity.getResources().getString(R.string.nfc_chitnull2);
				activity.showShortToast(msg);
				activity.finish();
			} else {
				activity.queryCardNo();
			}
		} else {
			activity.queryWavePayerChit(activity.mobilNo);
		}
	}

	@Override
	public void onErrorResponse(final int statusCode, final Header[] headers, final ResponseError error) {
		activity.finish();
	}

	@Override
	public void onExceptionFailure(final int statusCode, final Header[] headers, final Throwable throwable) {
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

}
