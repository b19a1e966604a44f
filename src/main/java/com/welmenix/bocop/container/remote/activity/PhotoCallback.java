/*
 * Handles the photo response. On success it stores the returned picture version in picId and
 * requests the open-account check with piCid and picId. An error with code
 * INTERACTION_RC_ERROR_OCCURS_IN_SENDING whose message contains ORA-00001 skips the check and
 * opens the account directly.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountryPhotoResponse;

import org.apache.http.Header;

/**
 *  PHOTO CALLBACK 
 *  照片
 */
class PhotoCallback extends JsonResponseHandler<CountryPhotoResponse>{
	final CountryIdInformationActivity activity;

	PhotoCallback(CountryIdInformationActivity activity, Class<CountryPhotoResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, CountryPhotoResponse response) {
		// This overwrites the picId that PicIdCallback stored, so the check gets the version
		// returned by this response.
		activity.picId = response.getPicVersion();
		activity.requestOpenAccCheck(activity.piCid, activity.picId);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		// In this path any other error is ignored silently. handleErrorResponse below applies the
		// same test but shows other errors as a toast.
		if(error.getMsgcde().equals("INTERACTION_RC_ERROR_OCCURS_IN_SENDING") && error.getRtnmsg().contains("ORA-00001")){
			activity.startOpenAccount();
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
	}

	@Override
	public void handleErrorResponse(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ResponseError error) {
		if(error.getMsgcde().equals("INTERACTION_RC_ERROR_OCCURS_IN_SENDING") && error.getRtnmsg().contains("ORA-00001")){
			activity.startOpenAccount();
		}else{
			activity.showShortToast(error.toString());
		}
	}

}
