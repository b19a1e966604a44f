package com.welmenix.bocop.container.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListViewTest;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletTradeItems;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * 卡包的页面：资产汇总、信用卡页（已出账单月份、未出账单）、借记卡页的交易明细与电子账户绑定入口。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WalletCardPagesTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Before
	public void logIn() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
	}

	@Test
	public void assetSummaryAddsTheDebitCards() {
		BigDecimal sum = new BigDecimal(WalletJobsTest.balance("S0001")).add(new BigDecimal(WalletJobsTest.balance("S0002"))).movePointLeft(2);
		WalletAssetActivity asset = Robolectric.buildActivity(WalletAssetActivity.class).setup().get();
		TextView assets = (TextView) asset.findViewById(R.id.tv_assets);
		LoginActivityTest.waitFor(() -> assets.getText().length() > 0);
		assertEquals(AmountFormatter.formatWithThousands(sum.toPlainString()), assets.getText().toString());
	}

	@Test
	public void creditCardPageLeadsToItsBillMonthsAndTheUnissuedBill() throws Exception {
		WalletJobsTest.transfer("S0003", "6259070012345678", "30");
		Intent page = new Intent(RuntimeEnvironment.getApplication(), WalletCreditCardInfoActivityFlat.class)
				.putExtra("positionObj", WalletJobsTest.card("S0003", "6259070012345678"));
		WalletCreditCardInfoActivityFlat credit = Robolectric.buildActivity(WalletCreditCardInfoActivityFlat.class, page).setup().get();
		LoginActivityTest.waitFor(() -> !credit.stDate.isEmpty());
		credit.findViewById(R.id.btn_to_issued).performClick();
		Intent issued = WalletJobsTest.started(WalletCreditCardIssuedActivity.class);
		assertEquals("2026-10-16", issued.getStringExtra("stDate"));
		assertEquals("2026-11-15", issued.getStringExtra("enDate"));

		credit.findViewById(R.id.btn_to_unissued).performClick();
		WalletCreditCardUnissuedActivity unissued = Robolectric.buildActivity(WalletCreditCardUnissuedActivity.class,
				WalletJobsTest.started(WalletCreditCardUnissuedActivity.class)).setup().get();
		LoginActivityTest.waitFor(() -> unissued.billAdapter != null && unissued.billAdapter.getCount() > 0);
	}

	@Test
	public void billMonthBeforeJanuaryIsDecemberOfTheYearBefore() {
		WalletCreditCardInfoActivityFlat credit = Robolectric.buildActivity(WalletCreditCardInfoActivityFlat.class).get();
		credit.billDate = "20260115093000";
		credit.rollBillDateBack();
		assertEquals("20251215093000", credit.billDate);
	}

	@Test
	public void debitCardPageListsItsTradesAndOpensTheEcardBinding() {
		WalletJobsTest.transfer("S0002", "4563510100007654321", "1");
		Intent page = new Intent(RuntimeEnvironment.getApplication(), WalletDebitCardInfoActivity.class)
				.putExtra("positionObj", WalletJobsTest.card("S0002", "4563510100007654321"));
		WalletDebitCardInfoActivity debit = Robolectric.buildActivity(WalletDebitCardInfoActivity.class, page).setup().get();
		LoginActivityTest.waitFor(() -> debit.tradeAdapter.getCount() > 0);

		debit.findViewById(R.id.titlebar_btn_right).performClick();
		new QueryUserInfoClickListener(debit).onClick(null);
		assertTrue(WalletJobsTest.started(WalletH5EcardBindAccount.class) != null);
	}

	@Test
	public void aClosedDebitCardPageIsNoLongerKeptByTheApplication() {
		Intent page = new Intent(RuntimeEnvironment.getApplication(), WalletDebitCardInfoActivity.class)
				.putExtra("positionObj", WalletJobsTest.card("S0002", "4563510100007654321"));
		WalletDebitCardInfoActivity debit = Robolectric.buildActivity(WalletDebitCardInfoActivity.class, page).setup().pause().stop().destroy().get();
		assertFalse(BaseApplication.getInstance().getActivityList().contains(debit));
	}

	@Test
	public void debitTradesLoadedAfterARefreshFollowTheFirstPage() {
		for (int i = 0; i < 11; i++) {
			WalletJobsTest.transfer("S0002", "4563510100007654321", "1");
		}
		Intent page = new Intent(RuntimeEnvironment.getApplication(), WalletDebitCardInfoActivity.class)
				.putExtra("positionObj", WalletJobsTest.card("S0002", "4563510100007654321"));
		WalletDebitCardInfoActivity debit = Robolectric.buildActivity(WalletDebitCardInfoActivity.class, page).setup().get();
		LoginActivityTest.waitFor(() -> debit.tradeAdapter.getCount() == 10);
		PullToRefreshListView list = (PullToRefreshListView) debit.findViewById(R.id.mthreemonthlist);
		// a pull from the start: the list's own callback, as its pull-down gesture calls it
		debit.onRefresh(list);
		LoginActivityTest.waitFor(() -> debit.tradeAdapter.getCount() == 10 && !list.isRefreshing());
		ListView rows = list.getRefreshableView();
		rows.setSelection(rows.getCount() - 1);
		WalletJobsTest.idle(2);
		PullToRefreshListViewTest.pull(list, -400);
		LoginActivityTest.waitFor(() -> debit.tradeAdapter.getCount() > 10);
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < debit.tradeAdapter.getCount(); i++) {
			WalletTradeItems item = (WalletTradeItems) debit.tradeAdapter.getItem(i);
			assertTrue(seen.add(item.getTraDate() + item.getTraTime() + item.getAfterTranAmount()));
		}
	}
}
