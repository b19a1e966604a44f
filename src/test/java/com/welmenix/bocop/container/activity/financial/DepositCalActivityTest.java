package com.welmenix.bocop.container.activity.financial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.subapp.activity.SubAppYearRateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 存款计算器：种类与存期选出年利率，输入本金即算出利息与本息合计；标题栏右键打开年利率表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DepositCalActivityTest {

	@Test
	public void fixedDepositForOneYear() {
		DepositCalActivity activity = Robolectric.buildActivity(DepositCalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) activity.findViewById(R.id.sp_type)).setSelection(1); // 整存整取
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) activity.findViewById(R.id.sp_date)).setSelection(2); // 一年
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2.75", text(activity, R.id.et_year_rate));

		((EditText) activity.findViewById(R.id.et_init_amount)).setText("10000");
		assertEquals("275.00", text(activity, R.id.tv_interest));
		assertEquals("10,275.00", text(activity, R.id.tv_total_amount));

		activity.getTitlebarView().getRightBtn().performClick();
		assertEquals(SubAppYearRateActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(DepositCalActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
