package com.welmenix.bocop.container.wallet.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.activity.WalletJobsTest;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账单列表：本人卡间转账与信用卡还款都列出，筛选“同名账户转账”后只剩转账；点一笔看详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WalletBillListActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void filterKeepsTheChosenModeAndABillOpensItsDetail() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		WalletJobsTest.transfer("S0002", "4563510100007654321", "10");
		WalletJobsTest.transfer("S0003", "6259070012345678", "20");
		WalletBillListActivity list = Robolectric.buildActivity(WalletBillListActivity.class).setup().get();
		LoginActivityTest.waitFor(() -> modes(list).contains(",6,") && modes(list).contains(",10,"));

		WalletBillFilterActivity filter = Robolectric.buildActivity(WalletBillFilterActivity.class).setup().get();
		filter.findViewById(R.id.mode_self_trans).performClick();
		filter.saveFilters();
		list.onActivityResult(1, shadowOf(filter).getResultCode(), null);
		LoginActivityTest.waitFor(() -> !list.bills.isEmpty() && !modes(list).contains(",10,"));

		Intent detail = new Intent(list, WalletBillDetailActivity.class).putExtra("data", (Serializable) new ArrayList<>(list.bills))
				.putExtra("last", true).putExtra("index", 2).putExtra("init_position", 0);
		Activity page = Robolectric.buildActivity(WalletBillDetailActivity.class, detail).setup().get();
		assertEquals(list.bills.get(0).getId(), ((TextView) page.findViewById(R.id.tv_bill_flow_number)).getText().toString());
	}

	static String modes(WalletBillListActivity list) {
		StringBuilder modes = new StringBuilder();
		for (WalletWaveTradeBillFields bill : list.bills) {
			modes.append(bill.getTrantype()).append(',');
		}
		return "," + modes;
	}
}
