package com.welmenix.bocop.container.wallet.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.qr.QrPayCriteria;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.activity.WalletJobsTest;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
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
 * 支出只列付给他人的交易（“-”），收入只列收到的（本人卡间转账也是，“+”）。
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

		filter(list, R.id.mode_self_trans);
		LoginActivityTest.waitFor(() -> !list.bills.isEmpty() && !modes(list).contains(",10,"));

		Intent detail = new Intent(list, WalletBillDetailActivity.class).putExtra("data", (Serializable) new ArrayList<>(list.bills))
				.putExtra("last", true).putExtra("index", 2).putExtra("init_position", 0);
		Activity page = Robolectric.buildActivity(WalletBillDetailActivity.class, detail).setup().get();
		assertEquals(list.bills.get(0).getId(), ((TextView) page.findViewById(R.id.tv_bill_flow_number)).getText().toString());
	}

	@Test
	public void paidOutAndPaidInListTheirOwnTradesWithTheirSigns() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		WalletJobsTest.transfer("S0002", "4563510100007654321", "10"); // between own cards
		boolean[] paid = new boolean[1];
		QrPayCriteria pay = new QrPayCriteria(); // to the seed's merchant, as its QR's page pays
		pay.setUserid("100000001");
		pay.setLmtamtout("S0001");
		pay.setTranamt("500");
		pay.setPadid("M0001");
		BocApiRequests.queryMerchantInfo(RuntimeEnvironment.getApplication(), pay, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, String body) {
				paid[0] = body.contains("flowid");
			}

			@Override
			public void onFailure(int status, Header[] headers, String body, Throwable error) {
			}
		});
		LoginActivityTest.waitFor(() -> paid[0]);
		WalletBillListActivity list = Robolectric.buildActivity(WalletBillListActivity.class).setup().get();
		LoginActivityTest.waitFor(() -> signs(list).contains("+") && signs(list).contains("-"));

		filter(list, R.id.type_out);
		LoginActivityTest.waitFor(() -> list.currentPage == 2);
		assertTrue(signs(list), signs(list).matches("-+") && modes(list).contains(",2,") && !modes(list).contains(",6,"));
		filter(list, R.id.type_in);
		LoginActivityTest.waitFor(() -> list.currentPage == 2);
		assertTrue(signs(list), signs(list).matches("\\++") && modes(list).contains(",6,") && !modes(list).contains(",2,"));
	}

	/** the filter screen with this box ticked is left, and the list asks again */
	static void filter(WalletBillListActivity list, int box) {
		WalletBillFilterActivity filter = Robolectric.buildActivity(WalletBillFilterActivity.class).setup().get();
		filter.findViewById(box).performClick();
		filter.saveFilters();
		list.onActivityResult(1, shadowOf(filter).getResultCode(), null);
	}

	/** the sign each row shows before its amount (¥+10.00元) */
	static String signs(WalletBillListActivity list) {
		StringBuilder signs = new StringBuilder();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			signs.append(((TextView) list.adapter.getView(i, null, null).findViewById(R.id.bill_list_item_tranmoney)).getText().charAt(1));
		}
		return signs.toString();
	}

	static String modes(WalletBillListActivity list) {
		StringBuilder modes = new StringBuilder();
		for (WalletWaveTradeBillFields bill : list.bills) {
			modes.append(bill.getTrantype()).append(',');
		}
		return "," + modes;
	}
}
