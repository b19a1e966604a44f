package com.welmenix.bocop.container.pay.adapter;

import android.content.Context;
import android.view.View;

import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;

import java.util.List;

/**
 * AA记录列表 (我发起的AA收款)
 */
public class PayAaCollectRecordAdapter extends PayAaListAdapter<PayAaRecordCollectMoneyResponse.PayerList> {

	public PayAaCollectRecordAdapter(Context context, List<PayAaRecordCollectMoneyResponse.PayerList> records) {
		super(context, records, com.welmenix.bocop.container.pay.R.layout.pay_item_aa_record);
	}

	@Override
	void bind(View item, PayAaRecordCollectMoneyResponse.PayerList r) {
		PayAaRecordRow.bind(item, r.getPromotersTime(), r.getNotes(), r.getTotalAmount(), r.getJoinedNum(), r.getJoinNum(), r.getPaymentStatus());
	}
}
