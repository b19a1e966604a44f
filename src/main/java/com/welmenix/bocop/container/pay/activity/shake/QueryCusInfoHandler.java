/*
 * Takes the customer-info reply for the shake-pay activity and keeps the returned mobile number in
 * the activity's remark field. If no number came back, it shows a toast and closes the activity;
 * otherwise it opens the message-code screen with the payee, payer, amount and card data that
 * screen needs. Error responses and failures also close the activity.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import android.content.Intent;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.PayMsgCodeActivity;

import org.apache.http.Header;

/**
 * 通过卡号查询手机号信息handler
 *
 */
class QueryCusInfoHandler extends JsonResponseHandler<QueryCusInfoToBancsResponse> {

	final PayShakePayActivity activity;

	QueryCusInfoHandler(PayShakePayActivity activity,Class<QueryCusInfoToBancsResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, QueryCusInfoToBancsResponse response) {

		activity.remark = response.getMobleno();
		// Without a mobile number the flow stops here: the toast is shown and the activity
		// finishes.
		if(TextHelper.isBlank(activity.remark)) {
			activity.showLongToast(R.string.register_error_toast_nomobile);
			activity.finish();
		} else {
			Intent intent = new Intent(activity,PayMsgCodeActivity.class);
			intent.putExtra("rcvUserid", activity.incomeUserInfo.getIncomeusrid());
			intent.putExtra("rcvCardnum", activity.incomeUserInfo.getIncomeaccount());
			intent.putExtra("rcvRealname",  activity.incomeUserInfo.getIncomename());
			intent.putExtra("outRealname", activity.payName);
			intent.putExtra("codeType", "shake");
			intent.putExtra("money", activity.transAmount);
			intent.putExtra("outLmtamt", activity.cardInfo.getCardSeq());
			// The etoken field is shown unless transferNo is exactly "1"; calling "1".equals keeps
			// a null transferNo from throwing and treats it as show.
			intent.putExtra("showEtoken", !"1".equals(activity.transferNo));
			intent.putExtra("mobilNo", activity.remark);
			activity.startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		activity.finish();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		activity.finish();
	}
}
