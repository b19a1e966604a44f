/*
 * Click handler that any activity can attach to open SubAppYearRateActivity through a plain
 * explicit intent carrying no extras.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class YearRateClickListener implements View.OnClickListener {

	final Activity activity;

	public YearRateClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SubAppYearRateActivity.class);
		activity.startActivity(intent);
	}

}
