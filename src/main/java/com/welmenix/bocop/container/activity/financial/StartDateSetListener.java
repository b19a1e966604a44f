package com.welmenix.bocop.container.activity.financial;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 起存日期选择完成：写入按钮并重新计算
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DepositCalActivity activity;

	StartDateSetListener(DepositCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, dayOfMonth);
		activity.mStartDateSelector.setText(activity.mSDF.format(cal.getTime()));
		// 两定的利率随存期变化
		activity.refreshInterest();
		activity.cal();
	}
}
