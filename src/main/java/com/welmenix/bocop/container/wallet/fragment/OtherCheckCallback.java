/*
 * Response handler for the other-check result request. Every outcome does three things on the
 * fragment: it sets polling to false, which ends QueryPollThread's loop and freezes the button
 * animation; it hides the query button; and it shows the result text. Success shows the returned
 * code, while an error response or an exception shows the fixed code "G".
 */
package com.welmenix.bocop.container.wallet.fragment;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTransOtherCheckResultResponse;
import com.dratania.ofa.utils.StringUtils;

import org.apache.http.Header;

class OtherCheckCallback extends JsonResponseHandler<WalletTransOtherCheckResultResponse> {
	
	final WalletBillDetailFragment fragment;
	private String resultCode;

	OtherCheckCallback(WalletBillDetailFragment fragment, Class<WalletTransOtherCheckResultResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccessData(int code, Header[] headers,
			String rawResponse,
			WalletTransOtherCheckResultResponse response) {
		// This must be cleared on every path, because QueryPollThread keeps sending messages for
		// as long as it stays true.
		fragment.polling = false;
		fragment.queryButton.setVisibility(View.GONE);
		fragment.resultText.setVisibility(View.VISIBLE);
		// Spaces are removed because showResult matches codes with contains.
		resultCode = StringUtils.removeSpace(response.getRetRst());
		fragment.showResult(resultCode);
	}
	
	@Override
	public void onErrorResponse(int code, Header[] headers,
			ResponseError error) {
		fragment.polling = false;
		fragment.queryButton.setVisibility(View.GONE);
		fragment.resultText.setVisibility(View.VISIBLE);
		// "G" makes showResult display the waiting text instead of success or failure.
		fragment.showResult("G");
	}
	
	@Override
	public void onExceptionFailure(int code, Header[] headers,
			Throwable error) {
		fragment.polling = false;
		fragment.queryButton.setVisibility(View.GONE);
		fragment.resultText.setVisibility(View.VISIBLE);
		fragment.showResult("G");
	}
}
