/*
 * Opens the receipt record list. A click replaces the AA content container with the
 * PayAaRecordFragment instance and records the step on the back stack, so Back returns to the
 * receipt screen.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

import com.welmenix.bocop.container.pay.R;

// 收款记录点击回调方法
class RecordClickListener implements View.OnClickListener {
	final PayAaReceiptFragment fragment;

	RecordClickListener(PayAaReceiptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final PayAaRecordFragment fragmentTemp = PayAaRecordFragment
				.getInstance();
		fragment.getFragmentManager()
		.beginTransaction()
		.replace(R.id.pay_flt_aa_content, fragmentTemp)
		.addToBackStack(null)
		.commit();
	}
}
