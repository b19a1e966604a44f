/*
 * Handles the server date during card binding. It stores the date in the shared static
 * timeDefaults map and checks it with CountryOpenDateChecker. Outside the date window it shows a
 * toast and stops. Otherwise it opens the ID information screen with the name, ID number, phone,
 * card, sex and card sequence held by CountryCardBindSuccessActivity. The error and exception
 * callbacks are empty, so a failed request leaves the user on the current screen.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.remote.R;
import com.dratania.ofa.log.Logger;

import java.text.ParseException;

import org.apache.http.Header;

/**
 *  系统日期校验通过后跳转身份信息页
 */
class CardBindSysDateCallback extends JsonResponseHandler<SysDateResponse>{
	final CountryCardBindSuccessActivity activity;

	CardBindSysDateCallback(CountryCardBindSuccessActivity activity, Class<SysDateResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, SysDateResponse response) {
		// A null response still stores null under mSystemTime, replacing any earlier value in the
		// map.
		String mSystemTime = null;
		if (response!=null) {
			mSystemTime = response.getSysdate();		
		}
		CountryCardBindSuccessActivity.timeDefaults.put("mSystemTime", mSystemTime);
		// A ParseException is only logged, and the method goes on to open the ID screen as if the
		// date check had passed.
		try {
			if(!CountryOpenDateChecker.isWithinDateWindow(CountryCardBindSuccessActivity.timeDefaults)){
				ToastUtil.showLongResToast(activity,R.string.country_open_account_openDateToast);
				return;
			}
		} catch (ParseException e) {
			Logger.d(e.getMessage());
		}
		
		Intent intentOpen=new Intent(activity,CountryIdInformationActivity.class);
		intentOpen.putExtra("nameStr", activity.realName);
		intentOpen.putExtra("idCardStr", activity.idCardNo);
		intentOpen.putExtra("phoneStr", activity.phone);
		intentOpen.putExtra("cardStr", activity.cardNumber);
		intentOpen.putExtra("Sex", activity.sex);
		intentOpen.putExtra("CardSeq", activity.cardSeq);
		
		// The static nextAction of both the success and failure screens is set to "is" before the
		// ID screen starts, so both hold it for the rest of the flow.
		CountryOpenSuccessActivity.nextAction = "is";
		CountryOpenFailureActivity.nextAction = "is";
		
		// Request code 222 returns the ID screen's result to CountryCardBindSuccessActivity.
		activity.startActivityForResult(intentOpen, 222);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		
	}

}
