/*
 * Reports the card-list request's outcome to CardListManager by setting its fields and then, on
 * every path shown, calling onQueryFinished. That method decides whether to fetch user info or to
 * dispatch the result.
 */
package com.welmenix.bocop.base.manager;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class CardListHandler extends JsonResponseHandler<CardListInfoResponse> {

	final CardListManager parent;

	CardListHandler(CardListManager parent, Class<CardListInfoResponse> responseClass) {
		super(responseClass);
		this.parent = parent;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, CardListInfoResponse response) {
		// Success clears hasError and stores the list, so the later dispatchResult works on this
		// response.
		parent.hasError =  false;
		Logger.i(logTag, "CardListHandler onSuccess");
		parent.cardList = response.getCustCardList();
		BaseApplication.getInstance().setRefreshCardList(true);
		// 通知管理器查询结束
		parent.onQueryFinished();
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String rawJsonData, ResponseError error) {
		Logger.e(logTag, "CardListHandler onError");
		// A response with message code 3800015 sets no error flag and reaches no callback.
		// hasError keeps whatever value it had, and onQueryFinished still runs.
		if (!"3800015".equals(error.getMsgcde())) {
			parent.hasError =  true;
			// When the server message contains any of the three configured error texts, it is
			// replaced by the error_msg_show text formatted with the message code before being
			// reported.
			if (error.getRtnmsg() != null
				&& (error.getRtnmsg().contains(parent.context.getString(R.string.error_msg_one))
					|| error.getRtnmsg().contains(parent.context.getString(R.string.error_msg_two))
					|| error.getRtnmsg().contains(parent.context.getString(R.string.error_msg_three)))) {
				error.setRtnmsg(parent.context.getString(R.string.error_msg_show, error.getMsgcde()));
			}
			parent.callback.onServerError(error);
		}
		parent.onQueryFinished();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		Logger.e(logTag, "CardListHandler onFailure");
		// Setting hasError keeps onQueryFinished from dispatching a card status after a failure,
		// unless the user-info step is still pending.
		parent.hasError = true;
		parent.callback.onFailure2(error.getMessage());
		parent.onQueryFinished();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {}
}
