/*
 * Runs the detail screen's main action. For a collection order it opens the QR result screen on
 * top of the detail, and for any other order it pops back to the previous screen. Every value
 * passed to the QR screen comes from fields of the detail fragment.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.os.Bundle;
import android.view.View;

import com.welmenix.bocop.container.pay.R;

/**
 * 收款单显示二维码，否则返回上一页
 */
class CollectDetailActionListener implements View.OnClickListener {

    final PayAaCollectDetailFragment fragment;

    CollectDetailActionListener(PayAaCollectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        PayAaQrResultFragment qrResultFragment;
        // The record list sets type to "getaa" for collection items; any other value, null
        // included, takes the back branch.
        if ("getaa".equals(fragment.type)) {
            qrResultFragment = PayAaQrResultFragment.getInstance();
            Bundle bundle = new Bundle();
            // The flow id is the payment number with "06" in front of it.
            bundle.putString("flowId", "06"+fragment.paymentNo);
            bundle.putString("num", fragment.joinNum);
            bundle.putString("tips", fragment.notes);
            bundle.putString("money", fragment.perPersonAmount+"");
            bundle.putString("from", "getaa");
            bundle.putString("totalmoney",fragment.totalAmount);
            bundle.putString("invalidtime",fragment.invalidTime);
            qrResultFragment.setBundle(bundle);
            // add keeps the detail view under the QR screen, and addToBackStack lets back return
            // to it.
            fragment.getFragmentManager().beginTransaction().add(R.id.pay_flt_aa_content, qrResultFragment).addToBackStack(null).commit();
        } else {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
