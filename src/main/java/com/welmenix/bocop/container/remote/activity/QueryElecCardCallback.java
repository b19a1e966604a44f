/*
 * Works out the main screen's binding state from the electronic card query. On success it sets
 * bankName, cardNoHint and agCardSeq from the response and picks one of three states. Every error
 * path instead queries the balance, calls openCard with isOpeningCard cleared, and picks a state
 * from isBindingCard before refreshing the views. Exceptions are ignored.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.bean.CountryBocBankInfo;
import com.welmenix.bocop.container.remote.bean.CountryQueryElecCardResponse;

import org.apache.http.Header;

class QueryElecCardCallback extends JsonResponseHandler<CountryQueryElecCardResponse>{
	final CountryMainActivity activity;
	
	QueryElecCardCallback(CountryMainActivity activity,
			Class<CountryQueryElecCardResponse> type) {
		super(type);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, CountryQueryElecCardResponse response) {
		CountryBocBankInfo cardServiceDTO = response.getCardServiceDTO();
		// bankName receives getCardNo() and cardNoHint receives getAgCardNo(). These replace the
		// values QueryAgCardCallback stored, while rolloutCardNo keeps the earlier card number.
		activity.bankName = cardServiceDTO.getCardNo();
		activity.cardNoHint = cardServiceDTO.getAgCardNo();
		activity.agCardSeq = cardServiceDTO.getAgCardSeq();

		// The checks run in order. A blank cardNoHint gives no_bind_country_card whatever bankName
		// holds. A non-blank cardNoHint with a blank bankName gives bind_country_card_only. Both
		// present gives bind_couple_card.
		if (TextHelper.isBlank(activity.cardNoHint)) {//没有绑定过安信卡
			activity.bindState = "no_bind_country_card";
		} else if (TextHelper.isBlank(activity.bankName)) {
			activity.bindState = "bind_country_card_only";//绑过安信卡，没有绑卡
		}else {
			// contains is a substring test, so it passes whenever rolloutCardNo appears anywhere
			// within cardNoHint.
			if (activity.cardNoHint.contains(activity.rolloutCardNo)) {// 当前卡号与已绑定的卡号是同一张卡
				activity.isCardBound = true;
				// This refresh runs before bindState becomes bind_couple_card below, so the new
				// state shows only at a later updateBindViews call, such as the one in the
				// new-card branch.
				activity.updateBindViews();
				activity.electricCardNoText.setText(CardNumberFormatter.maskCardLast4(activity.bankName));
			}
			activity.bindState = "bind_couple_card";//绑卡
		}

		// Only the new-card flow queries the balance and refreshes the views after a successful
		// lookup.
		if (activity.isNewCardFlow) {
			activity.queryCardBalance();
			activity.updateBindViews();
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		// isOpeningCard is cleared just before openCard is called. bind_country_card_only is
		// chosen only while isBindingCard is true; otherwise the state is bind_couple_card.
		activity.queryCardBalance();
		activity.isOpeningCard = false;
		activity.openCard();
		if (activity.isBindingCard) {
			activity.bindState = "bind_country_card_only";
		} else {
			activity.bindState = "bind_couple_card";
		}
		activity.updateBindViews();
	}

	@Override
	public void onErrorCode(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ServiceResponseHolder tokenHolder) {
		// Unlike the other error paths, this one first runs the base handler's onErrorCode before
		// doing the same steps.
		super.onErrorCode(httpStatusCode, httpHeaders, httpContent, tokenHolder);
		activity.queryCardBalance();
		activity.isOpeningCard = false;
		activity.openCard();
		if (activity.isBindingCard) {
			activity.bindState = "bind_country_card_only";
		} else {
			activity.bindState = "bind_couple_card";
		}
		activity.updateBindViews();
	}

	@Override
	public void handleErrorResponse(int httpStatusCode, Header[] httpHeaders,
			String httpContent, ResponseError error) {
		activity.queryCardBalance();
		activity.isOpeningCard = false;
		activity.openCard();
		if (activity.isBindingCard) {
			activity.bindState = "bind_country_card_only";
		} else {
			activity.bindState = "bind_couple_card";
		}
		activity.updateBindViews();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
	}

}
