/*
 * Shows the receipt screen by placing a new PayAaReceiptFragment into the pay_flt_aa_content
 * container; no intent extras are passed to the fragment.
 */
package com.welmenix.bocop.container.pay.activity.aa;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.fragment.aa.PayAaReceiptFragment;

public class PayAaReceiptActivity extends BaseActivity{

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.pay_activity_aa_receipt);
	}

	@Override
	public void init() {
		PayAaReceiptFragment fragment = new PayAaReceiptFragment();
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.pay_flt_aa_content, fragment)
		.commit();
	}

}
