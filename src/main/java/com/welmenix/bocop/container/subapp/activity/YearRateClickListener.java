package com.welmenix.bocop.container.subapp.activity;

import android.content.Intent;
import android.view.View;

class YearRateClickListener implements View.OnClickListener {

	final SubAppCalCulateActivity activity;

	YearRateClickListener(SubAppCalCulateActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SubAppYearRateActivity.class);
		activity.startActivity(intent);
	}

}
