/*
 * Handles the JSON reply of a norm-check request for the write screen. A non-blank usravl is
 * passed, trimmed, together with etokensta and usrsta to afterCheckNorm; otherwise a toast reports
 * empty data. Server errors and exceptions each show a toast, and onFinish dismisses the progress
 * dialog.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class NfcWriteNormCheckCallback extends JsonResponseHandler<NormCheckResponse> {
	NfcWriteNormCheckCallback(NfcWriteActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}
	final NfcWriteActivity activity;
	
	@Override
	public void onStart(){
		
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseString,
							  NormCheckResponse response) {
		String usravl = response.getUsravl();
		String usrsta = response.getUsrsta();
		String etokensta = response.getEtokensta();
		// TextUtils.isEmpty only rejects null or empty text, so the trim check also rejects
		// whitespace-only values such as "  "; only usravl is trimmed, the other two are passed as
		// received.
		if (!TextUtils.isEmpty(usravl)&&!"".equals(usravl.trim())) {
			activity.afterCheckNorm(usravl.trim(), etokensta, usrsta);
		}else{
			activity.showShortToast("服务端返回数据为空，请重新查询！");
		}
	}
	
	@Override
	public void onFinish(){
		activity.dismissProgressDialog(activity);
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
								ResponseError error) {
		activity.showShortToast(error.getRtnmsg());
	}
	
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
								   Throwable error) {
		activity.showShortToast(R.string.exception_default);
	}
}
