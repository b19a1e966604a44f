/*
 * Shows the AA success screen. start wraps a PayAaSucExtra under the extraParam key, and init
 * forwards the whole extras bundle as arguments to PayAaSuccessFragment in pay_flt_aa_content, so
 * the fragment looks up extraParam itself.
 */
package com.welmenix.bocop.container.pay.activity.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaSucExtra;
import com.welmenix.bocop.container.pay.fragment.aa.PayAaSuccessFragment;

public class PayAaSuccessActivity extends BaseActivity{

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.pay_activity_aa_success);
	}

	@Override
	public void init() {
		Bundle extras = getIntent().getExtras();
		PayAaSuccessFragment fragment = PayAaSuccessFragment.getInstance();
		fragment.setArguments(extras);
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.pay_flt_aa_content, fragment)
		.commit();
	}

	public static void start(Context context,PayAaSucExtra extra){
		Intent intent = new Intent();
		intent.setClass(context, PayAaSuccessActivity.class);
		// The putExtra overload used here needs PayAaSucExtra to be Serializable or Parcelable.
		intent.putExtra("extraParam", extra);
		context.startActivity(intent);
	}
}
