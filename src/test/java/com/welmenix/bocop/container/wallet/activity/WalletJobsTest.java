package com.welmenix.bocop.container.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletUrls;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bankserver.BankServer;

/**
 * 钱包的交易：本人卡间转账、信用卡快速还款（金额选择与余额检查）、卡昵称、签约绑卡与解绑、H5 绑卡的 JS 接口，均对服务端替身。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WalletJobsTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Before
	public void logIn() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
	}

	@Test
	public void ownCardTransferMovesTheMoney() {
		long before = Long.parseLong(balance("S0001"));
		transfer("S0003", "6259070012345678", "100");
		assertEquals(before - 10000, Long.parseLong(balance("S0001")));
	}

	@Test
	public void creditCardTransferOffersTheAvailableCredit() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletTransferActivity.class)
				.putExtra("outCardNum", "625907******5678").putExtra("outCardLmtamt", "S0003")
				.putExtra("inCardNum", "621661*********4567").putExtra("inCardLmtamt", "S0001");
		WalletTransferActivity transfer = Robolectric.buildActivity(WalletTransferActivity.class, intent).setup().get();
		LoginActivityTest.waitFor(() -> !transfer.balance.isEmpty());
		((EditText) transfer.findViewById(R.id.et_transfer_account)).setText("2000"); // above the 1500.00 spent, within the 20000.00 limit
		transfer.confirmButton.performClick();
		// no 余额不足: the transfer is offered for confirmation
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.welmenix.bocop.base.R.id.ui_bocop_dialog_btn_confirm));
	}

	/** transfers from the card 4567 (S0001) to another own card as the cards tab opens the transfer page */
	public static void transfer(String inSeq, String inCardNo, String amount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletTransferActivity.class)
				.putExtra("outCardNum", "621661*********4567").putExtra("outCardLmtamt", "S0001")
				.putExtra("inCardNum", inCardNo.substring(0, 6) + "*********" + inCardNo.substring(inCardNo.length() - 4))
				.putExtra("inCardLmtamt", inSeq).putExtra("inCardNumFunll", inCardNo);
		WalletTransferActivity transfer = Robolectric.buildActivity(WalletTransferActivity.class, intent).setup().get();
		LoginActivityTest.waitFor(() -> !transfer.balance.isEmpty());
		((EditText) transfer.findViewById(R.id.et_transfer_account)).setText(amount);
		transfer.confirmButton.performClick();
		new TransferConfirmClickListener(transfer).onClick(ShadowDialog.getLatestDialog(), 0);
		started(TransferSuccessActivity.class);
	}

	@Test
	public void fastRepayTakesTheChosenAmountWithinTheBalance() throws Exception {
		CardInfo payer = card("S0001", "6216610100001234567");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletCreditCardFastRepayActivity.class)
				.putExtra("outCardInfo", payer).putExtra("repayDate", "2026-12-05")
				.putExtra("repayAllMoney", "1500000").putExtra("repayBlowMoney", "15000")
				.putExtra("transferInCardNo", "6259070012345678").putExtra("transferInLmtamt", "S0003");
		WalletCreditCardFastRepayActivity repay = Robolectric.buildActivity(WalletCreditCardFastRepayActivity.class, intent).setup().get();
		LoginActivityTest.waitFor(() -> repay.balanceAmount != null && !repay.balanceAmount.isEmpty());
		long before = Long.parseLong(balance("S0001"));

		repay.findViewById(R.id.credit_repay_btn_ture).performClick(); // 全部欠款 15000.00 > 12000.00
		idle(10);
		assertEquals(before, Long.parseLong(balance("S0001"))); // 余额不足: nothing is paid
		repay.findViewById(R.id.credit_repay_change_blow).performClick(); // 最低还款 150.00
		repay.findViewById(R.id.credit_repay_btn_ture).performClick();
		started(TransferSuccessActivity.class);
		assertEquals(before - 15000, Long.parseLong(balance("S0001")));
	}

	@Test
	public void nicknameIsSavedAndHandedBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletCardNicknameSetActivity.class)
				.putExtra("cardinfo", card("S0001", "6216610100001234567"));
		WalletCardNicknameSetActivity set = Robolectric.buildActivity(WalletCardNicknameSetActivity.class, intent).setup().get();
		((EditText) set.findViewById(R.id.et_input_nickname)).setText("零钱卡");
		set.setNicknameButton.performClick();
		LoginActivityTest.waitFor(set::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		assertEquals("零钱卡", ((CardInfo) shadowOf(set).getResultIntent().getSerializableExtra("mCardInfo")).getActName());
	}

	@Test
	public void contractCardNeedsTheSmsCodeAndUnbindRemovesACard() {
		String json = "{\"confirmCase\":\"creditNormal\",\"cardNumber\":\"6259070012349999\",\"cardAlias\":\"备用卡\","
				+ "\"cardCusInfo\":{\"cusid\":\"C100000001\",\"mobleno\":\"13800138000\",\"passtype\":\"01\","
				+ "\"passno\":\"110101199001011237\",\"firstname\":\"张\",\"lastname\":\"三\"}}";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletAccountBindCardActivity.class)
				.putExtra(WalletAccountBindCardActivity.EXTRA_BIND_CARD_INFO, json);
		WalletAccountBindCardActivity bind = Robolectric.buildActivity(WalletAccountBindCardActivity.class, intent).setup().get();
		LoginActivityTest.waitFor(() -> bind.smsVerified);
		String code = BankServer.lastSmsCode("13800138000");
		EditText codeEdit = (EditText) bind.findViewById(R.id.et_input_checkcode);
		codeEdit.setText(code.equals("000000") ? "111111" : "000000");
		bind.findViewById(R.id.btn_register_sure).performClick();
		idle(30);
		assertFalse(bind.isFinishing());
		codeEdit.setText(code);
		bind.findViewById(R.id.btn_register_sure).performClick();
		LoginActivityTest.waitFor(bind::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

		Intent unbindIntent = new Intent(RuntimeEnvironment.getApplication(), WalletCardUnbindActivity.class)
				.putExtra("cardinfo", card("S12349999", "6259070012349999")); // the card just bound
		WalletCardUnbindActivity unbind = Robolectric.buildActivity(WalletCardUnbindActivity.class, unbindIntent).setup().get();
		new CardUnbindConfirmListener(unbind).onClick(null, 0);
		LoginActivityTest.waitFor(unbind::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
	}

	@Test
	public void h5BindCardBridgeGivesTheSessionOnlyToTheBindPageAndReportsTheResult() {
		WalletH5BindCardActivity h5 = Robolectric.buildActivity(WalletH5BindCardActivity.class).setup().get();
		WalletH5BindCardActivity.BindCardJsBridge bridge = h5.new BindCardJsBridge();
		WebViewClient client = shadowOf(h5.webView).getWebViewClient();
		client.onPageStarted(h5.webView, "https://example.com/bocop/#/app/bindcard", null); // a page of another host
		assertFalse(bridge.appInfoForBindCard().contains("100000001"));
		client.onPageStarted(h5.webView, WalletUrls.BIND_CARD_H5_URL, null);
		assertTrue(bridge.appInfoForBindCard().contains("100000001"));
		BaseApplication.getInstance().setRefreshCardList(false);
		bridge.bindCardDone("5");
		idle(1);
		assertTrue(h5.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(h5).getResultCode());
		assertTrue(BaseApplication.getInstance().isRefreshCardList());
	}

	@Test
	public void repaySuccessPageShowsTheRepayment() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletCreditCardRepaySuccessActivity.class)
				.putExtra("flowId", "20261214000003").putExtra("accountIn", "6259070012345678")
				.putExtra("accountOut", "4563510100007654321").putExtra("transferDate", "2026-12-14")
				.putExtra("transferMoney", "200.00");
		Activity page = Robolectric.buildActivity(WalletCreditCardRepaySuccessActivity.class, intent).setup().get();
		assertTrue(((TextView) page.findViewById(R.id.credit_repay_success_account_in)).getText().toString().endsWith("5678"));
		assertTrue(((TextView) page.findViewById(R.id.credit_repay_success_money)).getText().toString().contains("200"));
		assertEquals("2026-12-14", ((TextView) page.findViewById(R.id.credit_repay_success_date)).getText().toString());
	}

	static CardInfo card(String seq, String no) {
		CardInfo card = new CardInfo();
		card.setCardSeq(seq);
		card.setCardNo(no);
		card.setScreenCardNo(no.substring(0, 6) + "*********" + no.substring(no.length() - 4));
		card.setActName("张三");
		card.setProOrgIdName("北京海淀支行");
		return card;
	}

	public static void idle(int times) {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** the next activity the app starts of this class */
	static Intent started(Class<?> cls) {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 500; i++) {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
				return next;
			}
			idle(1);
		}
		throw new AssertionError(cls.getSimpleName() + " not started");
	}

	/** a debit card's balance on the server stand-in in fen, null when the card is gone */
	static String balance(String cardSeq) {
		DebitBalanceCriteria criteria = new DebitBalanceCriteria();
		criteria.setCardSeq(cardSeq);
		criteria.setCustNo("100000001");
		String[] balance = new String[1];
		boolean[] done = new boolean[1];
		BocApiRequests.getPayDebitBalance(RuntimeEnvironment.getApplication(), criteria, new JsonResponseHandler<DebitBalanceResponse>(DebitBalanceResponse.class) {
			@Override
			public void onSuccessData(int status, Header[] headers, String body, DebitBalanceResponse data) {
				balance[0] = data.getCardServiceDTO().getBalance();
				done[0] = true;
			}

			@Override
			public void onErrorResponse(int status, Header[] headers, ResponseError error) {
				done[0] = true;
			}

			@Override
			public void onExceptionFailure(int status, Header[] headers, Throwable error) {
				done[0] = true;
			}
		});
		LoginActivityTest.waitFor(() -> done[0]);
		return balance[0];
	}
}
