/*
 * Handles the card-number lookup for the shake-pay activity. A successful reply writes the card
 * number into the activity and, when that number is not blank, starts the customer-info query. An
 * error response or any other failure closes the activity.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 通过userid查询银行卡号的handler，查到卡号后继续查询客户信息
 */
class QueryCardNoHandler extends JsonResponseHandler<QueryCardNoResponse> {

	final PayShakePayActivity activity;

	QueryCardNoHandler(PayShakePayActivity activity,Class<QueryCardNoResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, QueryCardNoResponse response) {

		activity.cardNo = response.getCardno();
		Logger.d("===========>fullCardNo received");
		// A blank card number neither queries further nor finishes the activity, so the activity
		// stays open as it is.
		if (!TextHelper.isBlank(activity.cardNo)) {
			activity.queryCusInfo();
		} 
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		activity.finish();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		activity.finish();
	}
}
