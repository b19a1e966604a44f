/*
 * Calls ShareUtil.showShare with the success fragment's activity when the bound view is clicked.
 * Nothing is passed to it except the activity.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

class PayQrSuccessShareListener implements View.OnClickListener{
    /**
     * PayQrSucessFragment.this
     */
    final PayQrSucessFragment fragment;

    PayQrSuccessShareListener(PayQrSucessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShareUtil.showShare(fragment.getActivity());
    }
}
