/*
 * Opens the detail screen for a tapped record, taking it from the collection or payment adapter by
 * the fragment's isCollectTab flag. Both branches copy the same record fields into a Bundle and
 * differ only in the adapter and the type tag, "getaa" or "payaa". The detail screen's action
 * button later reads that tag to choose between showing a QR code and going back. The detail
 * fragment replaces the current content and goes on the back stack, so back returns to the list.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;
import com.dratania.ofa.log.Logger;

/**
 * item点击事件
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final PayAaRecordFragment fragment;

    RecordItemClickListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("checkStatus------>" + fragment.isCollectTab);
        // 收款单
        if (fragment.isCollectTab) {
            // The position is shifted down by one before lookup, so list position 1 reads adapter
            // index 0.
            PayAaRecordCollectMoneyResponse.PayerList item = fragment.collectAdapter.getPayer(position - 1);
            PayAaCollectDetailFragment detailFragment = PayAaCollectDetailFragment.getInstance();
            Bundle bundle = new Bundle();
            Logger.d("Logger", "点击收款AAitem:" + item.toString());
            bundle.putString("paymentNo", item.getPaymentNo());
            bundle.putString("promotersTime", item.getPromotersTime());
            // joinNum is passed as one less than the record's value, so "5" becomes "4"; parseInt
            // throws if the value is null or not a number.
            bundle.putString("joinNum", (Integer.parseInt(item.getJoinNum())-1) + "");
            bundle.putString("notes", item.getNotes());
            bundle.putString("joinedNum", item.getJoinedNum());
            // Only the total amount is converted from cents to yuan here, and payedAmount is
            // passed as received.
            bundle.putString("totalAmount", AmountFormatter.centsToYuan(item.getTotalAmount()));
            bundle.putString("payedAmount", item.getPayedAmount());
            bundle.putString("paymentStatus", item.getPaymentStatus());
            bundle.putString("invalidtime", item.getInvalidTime());
            bundle.putString("type", "getaa");
            detailFragment.setBundle(bundle);

            // replace takes the record view out of the container, unlike the add used for the QR
            // screen; addToBackStack brings it back on back.
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, detailFragment).addToBackStack(null).commit();
        } else {
            PayAaRecordMoneyResponse.PayerList item = fragment.payAdapter.getPayer(position - 1);
            Logger.d("Logger", "点击付款AAitem:" + item.toString());
            // 付款单点击
            PayAaCollectDetailFragment detailFragment = PayAaCollectDetailFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("paymentNo", item.getPaymentNo());
            bundle.putString("promotersTime", item.getPromotersTime());
            // The same minus-one rule applies to payment records, and the same parseInt failure
            // applies to a null or non-numeric value.
            bundle.putString("joinNum", (Integer.parseInt(item.getJoinNum())-1) + "");
            bundle.putString("notes", item.getNotes());
            bundle.putString("joinedNum", item.getJoinedNum());
            bundle.putString("totalAmount", AmountFormatter.centsToYuan(item.getTotalAmount()));
            bundle.putString("payedAmount", item.getPayedAmount());
            bundle.putString("paymentStatus", item.getPaymentStatus());
            bundle.putString("invalidtime", item.getInvalidTime());
            bundle.putString("type", "payaa");
            detailFragment.setBundle(bundle);
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, detailFragment).addToBackStack(null).commit();
        }
    }
}
