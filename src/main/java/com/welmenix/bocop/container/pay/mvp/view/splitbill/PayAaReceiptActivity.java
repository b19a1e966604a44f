/*
 * Entry activity for QR collection: it sets its layout and puts a new PayAaReceiptFragment into
 * the pay_flt_aa_content container, without a back-stack entry.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;

/**
 * 二维码收款模块入口
 */
public class PayAaReceiptActivity extends BaseActivity {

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
		PayAaReceiptFragment receipt = new PayAaReceiptFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.pay_flt_aa_content,  receipt).commit();
	}
}
