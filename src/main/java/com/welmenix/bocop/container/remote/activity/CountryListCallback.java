/*
 * Loads the user's card list into CountryListActivity. When a response carries the code card.0104,
 * it opens the main screen in BIND_CARD mode. The same redirect is checked on the success,
 * error-response, error-code and handled-error paths. Each path searches a different string: the
 * service response code, the error's msgcde, or the raw HTTP body. Exception failures are ignored.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.remote.bean.CountryListResponser;
import com.bocop.gopushlibrary.utils.Logger;

import org.apache.http.Header;

class CountryListCallback extends JsonResponseHandler<CountryListResponser>{
	final CountryListActivity activity;
	CountryListCallback(CountryListActivity activity,Class<CountryListResponser> type){
		super(type);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, CountryListResponser response) {
		Logger.w("suscode",
				response.getServiceResponse().getResponseCode() + "aa" + response.getServiceResponse().getResponseMsg());
		// contains matches card.0104 anywhere inside the response code, not only an exact match.
		if (response.getServiceResponse().getResponseCode().contains("card.0104")) {
				Intent intentFrom = new Intent(activity, CountryMainActivity.class);
				intentFrom.putExtra("CardSeqFrombefore", "BIND_CARD");
				// Request code 2 sends the result back to CountryListActivity, and
				// overridePendingTransition(0, 0) switches screens with no animation.
				activity.startActivityForResult(intentFrom, 2);
				activity.overridePendingTransition(0, 0);
		}

		// The redirect does not return early: the list is still stored and the adapter set, so the
		// list screen fills in behind the started activity.
		activity.cardList = response.getSpecCardList();
		// The adapter is an inner instance of the activity, and its click listeners read
		// adapter.activity.cardList. cardList must therefore be assigned before the adapter is
		// created.
		CountryListActivity.CountryCardAdapter adapter = activity.new CountryCardAdapter();
		activity.countryListView.setAdapter(adapter);
		Logger.w("list", activity.cardList.toString());
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
			Logger.w("errcode", error.getMsgcde());
		// This path tests the error's message code, while the two paths below search the whole raw
		// HTTP body.
		if (error.getMsgcde().contains("card.0104")) {
			Intent intentFrom = new Intent(activity, CountryMainActivity.class);
			intentFrom.putExtra("CardSeqFrombefore", "BIND_CARD");
			activity.startActivityForResult(intentFrom, 2);
			activity.overridePendingTransition(0, 0);
		}
	}

	
	@Override
	public void onErrorCode(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ServiceResponseHolder tokenHolder) {
		Logger.w("errcode", "走这个");
		// Searching the raw body means card.0104 appearing in any field triggers the redirect.
		if (httpContent.contains("card.0104")) {
			Intent intentFrom = new Intent(activity, CountryMainActivity.class);
			intentFrom.putExtra("CardSeqFrombefore", "BIND_CARD");
			activity.startActivityForResult(intentFrom, 2);
			activity.overridePendingTransition(0, 0);
	}
	}
	@Override
	public void handleErrorResponse(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ResponseError error) {
		Logger.w("errcode", "走这个aaaaaaa");
		if (httpContent.contains("card.0104")) {
			Intent intentFrom = new Intent(activity, CountryMainActivity.class);
			intentFrom.putExtra("CardSeqFrombefore", "BIND_CARD");
			activity.startActivityForResult(intentFrom, 2);
			activity.overridePendingTransition(0, 0);
	}
	}
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		
	}

}
