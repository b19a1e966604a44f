/*
 * Gets a picture id and version for the ID photos, stores them on the activity as piCid and picId,
 * then starts uploadPhotos. The order is requestPicId, then this callback, then the upload.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountryGetPicIdResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 *  GET PICID 
 */
class PicIdCallback extends JsonResponseHandler<CountryGetPicIdResponse>{
	final CountryIdInformationActivity activity;

	PicIdCallback(CountryIdInformationActivity activity, Class<CountryGetPicIdResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, CountryGetPicIdResponse response) {
		// piCid must be set before uploadPhotos runs, because PhotoCallback later passes
		// activity.piCid to requestOpenAccCheck.
		activity.piCid = response.getPiCid();
		activity.picId = response.getPicVer();
		activity.uploadPhotos();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		// Errors and exceptions are only logged, so the flow stops here with no message to the
		// user.
		Logger.d(error.toString());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		Logger.d(error.toString());
	}

}
