package com.welmenix.bocop.container.activity.ebank;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.bean.ebank.GetBindCardsResponse;

import org.apache.http.Header;

/**
 * 一页可绑定的卡：追加到列表，不足一页（50）即最后一页，页号加一
 */
class BindCardsResponseListener extends JsonResponseHandler<GetBindCardsResponse> {
	final BindBankCardActivity activity;

	BindCardsResponseListener(BindBankCardActivity activity, Class<GetBindCardsResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, GetBindCardsResponse response) {
		int count = response == null || response.getSaplist() == null ? 0 : response.getSaplist().size();
		if (count > 0) {
			activity.mData.addAll(response.getSaplist());
		}
		activity.isLastPage = count < 50;
		activity.mStartCount++;
		activity.adapter.notifyDataSetChanged();
		activity.refreshImmediately(false);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.refreshImmediately(true);
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		activity.refreshImmediately(true);
	}
}
