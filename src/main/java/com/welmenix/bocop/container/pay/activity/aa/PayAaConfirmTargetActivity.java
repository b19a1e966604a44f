/*
 * Hosts PayAaConfirmTargetFragment in the pay_flt_aa_content container and hands it the launching
 * intent's extras as arguments. start builds that intent from a flow id, an amount and a share
 * value, so the fragment finds them under the keys flowId, amout and userId.
 */
package com.welmenix.bocop.container.pay.activity.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.fragment.aa.PayAaConfirmTargetFragment;

public class PayAaConfirmTargetActivity extends BaseActivity{

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.pay_activity_aa_comfirm_target);
	}

	@Override
	public void init() {
		// getExtras returns null when the intent carries no extras, and the fragment then gets
		// null arguments.
		Bundle extras = getIntent().getExtras();
		PayAaConfirmTargetFragment fragment = PayAaConfirmTargetFragment.getInstance();
		fragment.setArguments(extras);
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.pay_flt_aa_content, fragment)
		.commit();
	}
	
	public static void start(Context context,String flow,String amount,String share){
		Intent intent = new Intent();
		intent.setClass(context, PayAaConfirmTargetActivity.class);
		intent.putExtra("flowId", flow);
		intent.putExtra("amout", amount);
		// The share argument is stored under the userId key.
		intent.putExtra("userId", share);
		context.startActivity(intent);
	}

}
