/*
 * Closes the main screen on click and returns result code 1 to the activity that started it for a
 * result.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener{
	final CountryMainActivity activity;
	
	ResultCloseClickListener(CountryMainActivity activity){
		super();
		this.activity=activity;	
		}
	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}

}
