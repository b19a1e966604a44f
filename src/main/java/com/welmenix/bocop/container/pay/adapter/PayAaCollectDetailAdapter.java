package com.welmenix.bocop.container.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayDetailRecord;

import java.util.List;

/**
 * AA收款详情: 已付款人姓名(掩码)、金额、付款时间
 */
public class PayAaCollectDetailAdapter extends PayAaListAdapter<PayDetailRecord> {

	public PayAaCollectDetailAdapter(Context context, List<PayDetailRecord> records) {
		super(context, records, R.layout.pay_item_aa_collect_detail);
	}

	@Override
	void bind(View item, PayDetailRecord record) {
		((TextView) item.findViewById(R.id.pay_tv_name_info)).setText(TextHelper.maskName(context, record.getPayerName()));
		((TextView) item.findViewById(R.id.pay_tv_money)).setText(AmountFormatter.centsToYuan(record.getPayedAmount()) + "元");
		((TextView) item.findViewById(R.id.pay_tv_aa_pay_time)).setText(record.getPayTime());
	}
}
