/*
 * Checks an ID card's validity end date against the server date. If the card is still valid, it
 * asks the activity for a picture id; otherwise it shows an error toast. A null response does
 * nothing.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountrySysDate;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;

import org.apache.http.Header;

/**
 * ID DATE CALLBACK 
 * 判断证件是否过期
 */
class IdDateValidCallback extends JsonResponseHandler<CountrySysDate>{
	final CountryIdInformationActivity activity;
	IdDateValidCallback(CountryIdInformationActivity activity, Class<CountrySysDate> clazz) {
		super(clazz);	
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, CountrySysDate response) {
			if (response!=null) {
				activity.pendingText = response.getSysdate();
				try {
					// The server date is converted from DEFAULT_FORMAT to YMD_FORMAT_SEVEN and
					// stored back in pendingText, replacing the raw value, so it can be compared
					// with validEndDate.
					activity.pendingText = DateUtils.changeDateTimeFormat(activity.pendingText, DateUtils.DEFAULT_FORMAT, DateUtils.YMD_FORMAT_SEVEN);
					// Both strings are parsed as longs and compared as numbers. An end date equal
					// to the server date is not greater, so it is rejected. A non-numeric value
					// throws, and the catch shows the same toast.
					if (Long.parseLong(activity.validEndDate)>Long.parseLong(activity.pendingText)) {
						activity.requestPicId();
					} else {
						activity.showShortToast(R.string.country_idcard_valid_error);
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.showShortToast(R.string.country_idcard_valid_error);
				}	
			}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		Logger.d(error.toString());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		
	}

}
