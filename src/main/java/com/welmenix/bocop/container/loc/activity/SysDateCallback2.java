/*
 * Sets LocReserveMainActivity's calendar from the server system date and shows that date in
 * dateView. A null response or a blank date string is only logged. Any exception is caught and
 * printed. Because all three numbers are parsed before calendar.set runs, a parse failure leaves
 * the calendar unchanged.
 */
package com.welmenix.bocop.container.loc.activity;

import java.util.Calendar;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.util.LocDateUtil;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class SysDateCallback2 extends JsonResponseHandler<SysDateResponse>{
	final LocReserveMainActivity activity;
	SysDateCallback2(LocReserveMainActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawData,
			SysDateResponse response) {
		try {
			if (response != null && !TextHelper.isBlank(response.getSysdate())) {
				// Reads fixed positions: year from characters 0 to 3, month from 5 to 6, and day
				// from 8 to 9. The characters at 4 and 7 are skipped whatever they are. The month
				// is reduced by one because Calendar months count from 0, so "03" is stored as
				// month 2.
				activity.calendar.set(Integer.parseInt(response.getSysdate().substring(0, 4)),
						Integer.parseInt(response.getSysdate().substring(5, 7))-1,
						Integer.parseInt(response.getSysdate().substring(8, 10)));
				// Adds 1 back to the month and joins year, month and day with dots. Month and day
				// each pass through LocDateUtil.twoDigits.
				activity.dateView.setText(activity.calendar.get(Calendar.YEAR) + "."
						+ LocDateUtil.twoDigits(activity.calendar.get(Calendar.MONTH)+1) + "."
						+ LocDateUtil.twoDigits(activity.calendar.get(Calendar.DAY_OF_MONTH)));
			} else {
				Logger.d("返回后台系统时间为null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
	}
}
