/*
 * Handles the main action button on the AA collection detail screen: when the presenter's type is
 * getaa it opens the QR result screen with this collection's data, otherwise it goes back one
 * step.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.os.Bundle;
import android.view.View;

import com.welmenix.bocop.container.pay.R;

/**
 * AA收款详情页面按钮事件监听
 */
class CollectDetailActionListener implements View.OnClickListener{
    final PayAaCollectDetailFragment fragment;
    CollectDetailActionListener(PayAaCollectDetailFragment pd) {
        this.fragment = pd;
    }
    @Override
    public void onClick(View v) {
        // 来源为getaa时展示收款二维码页面
        if ("getaa".equals(fragment.presenter.getType())) {
            PayAaQrResultFragment qrFragment = PayAaQrResultFragment.getInstance();
            Bundle arguments = new Bundle();
            // The flowId is the payment number with 06 in front, e.g. payment number 123 gives
            // 06123.
            arguments.putString("flowId", "06" + fragment.presenter.getPaymentNo());
            arguments.putString("num", fragment.presenter.getJoinNum());
            arguments.putString("tips", fragment.presenter.getNotes());
            // String concatenation turns perPersonAmount into text whatever its type.
            arguments.putString("money", fragment.perPersonAmount + "");
            arguments.putString("from", "getaa");
            arguments.putString("totalmoney", fragment.presenter.getTotalAmount());
            arguments.putString("invalidtime",fragment.presenter.getInvalidTime());
            qrFragment.setTag(arguments);
            // Adding instead of replacing keeps the detail fragment under the QR screen, and
            // addToBackStack lets Back return to it.
            fragment.getFragmentManager().beginTransaction().add(
                    R.id.pay_flt_aa_content,qrFragment
            ).addToBackStack(null).commit();
        }
        else { // 否则返回上一页
            fragment.getFragmentManager().popBackStack();
        }
    }
}
