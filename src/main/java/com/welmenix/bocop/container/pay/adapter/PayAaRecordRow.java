package com.welmenix.bocop.container.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;

/**
 * AA记录列表的一行: 发起时间、备注、总额、已付人数/应付人数(参与人数不含发起人)、状态(2、3已关闭, 4已过期)
 */
final class PayAaRecordRow {

	private PayAaRecordRow() {
	}

	static void bind(View item, String time, String notes, String total, String joined, String join, String status) {
		((TextView) item.findViewById(R.id.pay_aa_record_date)).setText(time);
		((TextView) item.findViewById(R.id.pay_tv_info)).setText(TextHelper.isBlank(notes) ? "AA收款" : notes);
		((TextView) item.findViewById(R.id.pay_tv_money)).setText(AmountFormatter.centsToYuan(total) + "元");
		((TextView) item.findViewById(R.id.pay_tv_people_num)).setText(joined + "/" + (Integer.parseInt(join) - 1) + "人");
		ImageView icon = (ImageView) item.findViewById(R.id.pay_iv_status_icon);
		if ("2".equals(status) || "3".equals(status)) {
			icon.setImageResource(R.drawable.pay_iv_aa_off);
		} else if ("4".equals(status)) {
			icon.setImageResource(R.drawable.pay_iv_aa_overdue);
		} else {
			icon.setImageDrawable(null);
		}
	}
}
