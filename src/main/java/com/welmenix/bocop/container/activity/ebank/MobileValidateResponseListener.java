package com.welmenix.bocop.container.activity.ebank;

import android.content.Intent;

import com.welmenix.bocop.base.bean.ebank.MobileExistsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wave.activity.WavePayMsgCodeActivity;

import org.apache.http.Header;

/**
 * 手机号可用于注册：进入短信校验（codeType "ebank"）；已被占用时服务端的提示已弹出，留在本页
 */
class MobileValidateResponseListener extends JsonResponseHandler<MobileExistsResponse> {
	final PhoneRegisterActivity activity;

	MobileValidateResponseListener(PhoneRegisterActivity activity, Class<MobileExistsResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, MobileExistsResponse response) {
		Intent intent = new Intent(activity, WavePayMsgCodeActivity.class);
		intent.putExtra("codeType", "ebank");
		intent.putExtra("phoneNumber", activity.mPhoneNumber);
		intent.putExtra("mobileNo", activity.mPhoneNumber);
		activity.startActivity(intent);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
