/*
 * Builds the date choices for LocReserveVipActivity from the server system date. The date string
 * is kept as currentDateTime and parsed into the activity's calendar. Then bookDays consecutive
 * days, starting that day, are added to timeSlots as dot-joined strings. That list feeds a new
 * ChoosePopup with a DatePickListener. A null or blank date is only logged, and exceptions are
 * caught and printed.
 */
package com.welmenix.bocop.container.loc.activity;

import java.util.Calendar;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.dialog.ChoosePopup;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.util.LocDateUtil;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class VipSysDateCallback extends JsonResponseHandler<SysDateResponse> {
	final LocReserveVipActivity activity;

	VipSysDateCallback(LocReserveVipActivity activity, Class class_) {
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
				activity.currentDateTime = response.getSysdate();
				// Same fixed-position parse as elsewhere: characters 0 to 3 give the year, 5 to 6
				// the month less one, and 8 to 9 the day.
				activity.calendar.set(Integer.parseInt(activity.currentDateTime.substring(0, 4)),
						Integer.parseInt(activity.currentDateTime.substring(5, 7)) - 1,
						Integer.parseInt(activity.currentDateTime.substring(8, 10)));
				// bookDays is parsed on every loop check. For example, "3" adds the start day and
				// the next two days.
				for (int i = 0; i < Integer.valueOf(activity.bookDays); i++) {
					activity.timeSlots.add(activity.calendar
							.get(Calendar.YEAR)
							+ "."
							+ LocDateUtil.twoDigits(activity.calendar
									.get(Calendar.MONTH) + 1)
							+ "."
							+ LocDateUtil.twoDigits(activity.calendar
									.get(Calendar.DAY_OF_MONTH)));
					// Adding to DAY_OF_MONTH lets Calendar roll over month and year ends, so the
					// last day of a month is followed by the first of the next. After the loop the
					// calendar sits bookDays days past the start.
					activity.calendar.add(Calendar.DAY_OF_MONTH, 1);
				}
				// timeSlots is appended to, not cleared, so a second successful reply adds to any
				// entries already there before the popup is rebuilt.
				activity.datePicker = new ChoosePopup(activity,activity.buildChoicesWithIds(activity.timeSlots));
				activity.datePicker.setTitle(activity.getResources().getString(R.string.loc_reserve_information_choose_date_hint));
				activity.datePicker.setItemSelectListener(activity.new DatePickListener());
			} else {
				Logger.d("返回后台系统时间为null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
	}
}
