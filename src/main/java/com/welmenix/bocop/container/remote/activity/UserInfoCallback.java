/*
 * Loads the user's profile for the main screen. It stores the real name and mobile number, and
 * keeps the certificate number only when the certificate type is "01". It then starts the card
 * query. When a name is present, the name and ID fields are filled in and locked. All failures are
 * only logged.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

//------------------读取用户信息----------------------
class UserInfoCallback extends JsonResponseHandler<UserInfoResponse>{
	final  CountryMainActivity activity;
	
	UserInfoCallback(CountryMainActivity activity,Class<UserInfoResponse> type){
		super(type);
		this.activity=activity;
	}

	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
			UserInfoResponse response) {
		Logger.d("日志------" + rawJsonResponse);
		activity.custFullName = response.getRealName();
		activity.phoneNumber = response.getMobilePhone();

		// For any other certificate type, credNo keeps its earlier value.
		if (response.getCertificateType().equals("01")) {
			activity.credNo = response.getCertificateNum();
		}
		// The card query starts before the fields are filled, whatever the name and certificate
		// values.
		activity.queryAgCardInfo();

		if (!TextHelper.isBlank(activity.custFullName)) {
			if (!TextHelper.isBlank(activity.custFullName)) {
				activity.nameEdit.setText(activity.custFullName);
				// Disabling the field keeps the prefilled name from being edited.
				activity.nameEdit.setEnabled(false);
			}
			// The ID field is filled and locked only when credNo is non-blank, so a profile with a
			// name but no type-01 certificate leaves the ID field editable.
			if (!TextHelper.isBlank(activity.credNo)) {
				activity.idCardEdit.setText(activity. credNo);
				activity.idCardEdit.setEnabled(false);
			}
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		Logger.d(error.toString());
	}


	@Override
	public void onErrorCode(int statusCode, Header[] headers,
			String responseString, ServiceResponseHolder serviceHolder) {
		Logger.d(responseString);
	}


	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		Logger.d(error.toString());
	}
	
}
