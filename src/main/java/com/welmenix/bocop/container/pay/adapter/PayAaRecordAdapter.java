package com.welmenix.bocop.container.pay.adapter;

import android.content.Context;
import android.view.View;

import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;

import java.util.List;

/**
 * AA记录列表 (我参与的AA付款)
 */
public class PayAaRecordAdapter extends PayAaListAdapter<PayAaRecordMoneyResponse.PayerList> {

	public PayAaRecordAdapter(Context context, List<PayAaRecordMoneyResponse.PayerList> records) {
		super(context, records, com.welmenix.bocop.container.pay.R.layout.pay_item_aa_record);
	}

	@Override
	void bind(View item, PayAaRecordMoneyResponse.PayerList r) {
		PayAaRecordRow.bind(item, r.getPromotersTime(), r.getNotes(), r.getTotalAmount(), r.getJoinedNum(), r.getJoinNum(), r.getPaymentStatus());
	}
}
