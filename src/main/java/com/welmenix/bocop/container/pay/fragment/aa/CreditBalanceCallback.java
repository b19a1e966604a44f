/*
 * Handles a credit balance query: the available limit is stored as text in the fragment's
 * placeholder and then passed on to checkBalanceAndAuth.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class CreditBalanceCallback extends JsonResponseHandler<CreditBalanceResponse> {
	final PayAaConfirmTargetFragment fragment;

	CreditBalanceCallback(PayAaConfirmTargetFragment fragment,
			Class<CreditBalanceResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseString,
			CreditBalanceResponse obj) {
		// The limit is converted with toString and written to placeholder before
		// checkBalanceAndAuth reads it. The fragment therefore keeps the last queried balance as
		// text.
		String balance = obj.getQxAvailLimit().toString();
		fragment.placeholder = balance;
		fragment.checkBalanceAndAuth(fragment.placeholder);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		// Either failure path dismisses the loading dialog; a network failure also shows a toast.
		fragment.dismissLoadingDialog();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable e) {
		fragment.dismissLoadingDialog();
		fragment.showShortToast("查询余额失败");
	}
}
