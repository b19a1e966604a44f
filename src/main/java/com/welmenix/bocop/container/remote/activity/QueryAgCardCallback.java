/*
 * Reads the card for the main screen. On success it copies the card's mobile number, card number
 * and sequence into CountryMainActivity, shows the masked number, and moves on to queryElecCard. A
 * blank card number instead marks the state no_bind_country_card and refreshes the views. An error
 * code leads to the same unbound state, while the other failure callbacks leave the screen
 * unchanged.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.bean.CountryQueryAgCardInfoResponse;
import com.welmenix.bocop.container.remote.bean.CountrySpecCardDTO;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QueryAgCardCallback extends JsonResponseHandler<CountryQueryAgCardInfoResponse>{
	final CountryMainActivity activity;
	
	QueryAgCardCallback(CountryMainActivity activity,
			Class<CountryQueryAgCardInfoResponse> type) {
		super(type);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, CountryQueryAgCardInfoResponse response) {
		CountrySpecCardDTO specCardDTO = response.getSpecCardDTO();
		// phoneNumber is overwritten with the card's mobile number, replacing any value
		// UserInfoCallback set from the profile.
		activity.phoneNumber = specCardDTO.getCardMobile();
		// The same card number goes into cardNoHint for display and into rolloutCardNo, which
		// QueryElecCardCallback later searches for inside the linked number it receives.
		activity.cardNoHint = specCardDTO.getCardNo();
		activity.rolloutCardNo = specCardDTO.getCardNo();
		activity.agCardSeq = specCardDTO.getCardSeq();

		if (!TextHelper.isBlank(activity.cardNoHint)) {
			// queryElecCard is called only in this branch, so a user with no card number never
			// reaches the second query.
			activity.cardNoText.setText(CardNumberFormatter.maskCardLast4(activity.cardNoHint));
			activity.queryElecCard();
		} else {
			// bindState is set before updateBindViews so the refresh shows the unbound state.
			activity.bindState = "no_bind_country_card";
			activity.updateBindViews();
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		
	}

	@Override
	public void handleErrorResponse(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ResponseError error) {
		
	}


	@Override
	public void onErrorCode(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ServiceResponseHolder tokenHolder) {
		Logger.d(httpContent);
		// An error code is treated the same as a blank card number.
		activity.bindState = "no_bind_country_card";
		activity.updateBindViews();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		
	}

}
