package com.welmenix.bocop.container.activity.financial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 房贷计算器：等额本息算出每月还款；换成等额本金即打开逐月还款明细。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HouseLoanCalActivityTest {

	@Test
	public void levelPaymentThenMonthlyDetail() {
		HouseLoanCalActivity activity = Robolectric.buildActivity(HouseLoanCalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(R.id.et_ori_money)).setText("100000");
		((EditText) activity.findViewById(R.id.et_frequency)).setText("12");
		((EditText) activity.findViewById(R.id.et_year_rate)).setText("6");
		activity.findViewById(R.id.btn_cal).performClick();
		assertEquals("8,606.64元", text(activity, R.id.tv_per_month));

		((EditText) activity.findViewById(R.id.et_ori_money)).setText("1200");
		((EditText) activity.findViewById(R.id.et_year_rate)).setText("12");
		((Spinner) activity.findViewById(R.id.sp_mode_selector)).setSelection(1); // 等额本金
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.ll_per_month).getVisibility());
		assertEquals("78.00元", text(activity, R.id.tv_interest));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(HouseLoanDetailActivity.class.getName(), detail.getComponent().getClassName());

		HouseLoanDetailActivity page = Robolectric.buildActivity(HouseLoanDetailActivity.class, detail).setup().get();
		assertEquals("1,278.00元", ((TextView) page.findViewById(R.id.tv_total)).getText().toString());
		ListView list = (ListView) page.findViewById(R.id.list);
		assertEquals(12, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("第1期", ((TextView) first.findViewById(R.id.tv_payment_month)).getText().toString());
		assertEquals("112.00元", ((TextView) first.findViewById(R.id.tv_payment_amount)).getText().toString());
	}

	private static String text(HouseLoanCalActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
