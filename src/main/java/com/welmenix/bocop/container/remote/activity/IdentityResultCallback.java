/*
 * Handles the identity check result. A result of "0" opens the base information screen with the
 * entered name, ID, phone, card and card sequence. Any other result only re-enables the confirm
 * button. The button is re-enabled on every path, including error responses and exceptions, so the
 * user can submit again.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * valid
 * 身份核验结果回调
 */
class IdentityResultCallback extends JsonResponseHandler<ResultOnlyResponse>{
	final CountryIdentityActivity activity;
	IdentityResultCallback(CountryIdentityActivity activity,Class<ResultOnlyResponse> type){
		super(type);
		this.activity=activity;
	}
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
			ResultOnlyResponse response) {
		if(response.getResult().equals("0")){
			activity.confirmButton.setEnabled(true);
			Intent intentInfo=new Intent(activity,CountryBaseInformationActivity.class);
			// The name and ID number are each put under two keys, cusname/nameStr and
			// cusid/idCardStr, so the next screen finds them under either name.
			intentInfo.putExtra("cusname", activity.nameInput);
			intentInfo.putExtra("cusid", activity.idCardInput);
			intentInfo.putExtra("nameStr", activity.nameInput);
			intentInfo.putExtra("idCardStr", activity.idCardInput);
			intentInfo.putExtra("phoneStr", activity.phoneInput);
			intentInfo.putExtra("cardStr", activity.cardInput);
			intentInfo.putExtra("CardSeq", activity.cardSeqInput);
			// Request code 222 returns the base information screen's result to
			// CountryIdentityActivity.
			activity.startActivityForResult(intentInfo, 222);
		}else{
			activity.confirmButton.setEnabled(true);
		}
		
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		activity.confirmButton.setEnabled(true);
		// The server's return message is shown as the toast text.
		activity.showShortToast(error.getRtnmsg());
	}


	
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		activity.confirmButton.setEnabled(true);
	}
}
