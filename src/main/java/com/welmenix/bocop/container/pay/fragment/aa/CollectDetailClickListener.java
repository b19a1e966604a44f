/*
 * Opens the collection detail for a QR result. If the screen was reached from "getaa", it just
 * pops back. Otherwise it fills a detail fragment with the payment number, count, notes and total,
 * then swaps it into the AA content container with a back-stack entry.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class CollectDetailClickListener implements View.OnClickListener {
	
	final PayAaQrResultFragment fragment;
	
	CollectDetailClickListener(PayAaQrResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Logger.d("Logger", "点击收款详情---");
		// The constant is on the left, so a null from takes the else branch instead of throwing.
		if ("getaa".equals(fragment.from)) {
			fragment.getFragmentManager().popBackStack();
		} else {
			final PayAaCollectDetailFragment fragmentTemp = PayAaCollectDetailFragment.getInstance();
			Bundle args = new Bundle();
			// Drops the first two characters of flowId, so "AB123" becomes "123"; a flowId shorter
			// than two characters throws StringIndexOutOfBoundsException.
			args.putString("paymentNo", fragment.flowId.substring(2));
			args.putString("promotersTime", "");
			args.putString("joinNum", fragment.num);
			args.putString("notes", fragment.tips);
			args.putString("joinedNum", "");
			args.putString("totalAmount", fragment.totalMoney);
			args.putString("payedAmount", "");
			args.putString("paymentStatus", "");
			args.putString("type", "qrresult");
			fragmentTemp.setParams(args);
			FragmentActivity activity = fragment.getActivity();
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.pay_flt_aa_content, fragmentTemp).addToBackStack(null).commit();
		}
	}

}
