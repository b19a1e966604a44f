/*
 * Shows the remaining daily and monthly transfer limits. It parses four amount strings, subtracts
 * the used totals from the per-period limits, formats the results into the prompt text, and fades
 * the prompt in over two seconds. It then posts LimitTipHideRunnable to fade the prompt out four
 * seconds later. Failures leave the prompt unchanged.
 */
package com.welmenix.bocop.container.trans.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitResponse;

import org.apache.http.Header;

class TransLimitQueryCallback extends
		JsonResponseHandler<TransQueryLimitResponse> {

	final TransAccountActivity activity;
	TransLimitQueryCallback(TransAccountActivity activity,Class<TransQueryLimitResponse> clazz)
	{
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransQueryLimitResponse response) {
		String strPerMonths = response.getLimitAmount().getPerMonths();
		String strPerDays = response.getLimitAmount().getPerDays();
		String strTolMonths = response.getLimitAmount().getTolMonths();
		String strTolDays = response.getLimitAmount().getTolDays();

		Double perMonth = Double.parseDouble(strPerMonths);
		Double perDay = Double.parseDouble(strPerDays);
		Double tolMonth = Double.parseDouble(strTolMonths);
		Double tolDay = Double.parseDouble(strTolDays);
		// For example, perDays "5000" and tolDays "1200" give 3800.0 before formatting. A null
		// string makes parseDouble throw NullPointerException, and a non-numeric one throws
		// NumberFormatException.
		Double remainDayTemp = perDay - tolDay;
		Double remainMonthTemp = perMonth - tolMonth;

		String remainDay = AmountFormatter.formatDecimal(remainDayTemp);
		String remainMonth = AmountFormatter.formatDecimal(remainMonthTemp);

		activity.normPromptText.setText(String.format(activity.getString(R.string.trans_str_norm_message), remainDay, remainMonth));
		activity.normPromptLayout.setVisibility(View.VISIBLE);
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(2000);
		activity.normPromptLayout.startAnimation(animation);
		// new Handler() binds to the calling thread's looper, so this callback must run on a
		// looper thread such as the main thread.
		new Handler().postDelayed(new LimitTipHideRunnable(this), 4000);
	}

	@Override
	public void onErrorResponse(int status, Header[] headers,
                                ResponseError error) {

	}

	@Override
	public void onExceptionFailure(int status, Header[] headers,
                                   Throwable error) {
	}

}
