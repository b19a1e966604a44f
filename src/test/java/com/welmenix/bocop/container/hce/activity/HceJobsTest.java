package com.welmenix.bocop.container.hce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.db.CardDataStore;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.bean.HceRandomNumCriteria;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.welmenix.bocop.container.hce.presenter.HceLimitSetPresenter;
import com.welmenix.bocop.container.hce.utils.HceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** The HCE card jobs against the bank server stand-in: apply and activate, entry and sync, card list, limit, unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HceJobsTest {

	private static final String CREDIT = "6259070012345678";
	private static final String MOBILE = "13800138000";
	/** zhangsan01's certificate (seed.json); the home cell passes the one the server's user info gives */
	private static final String CERT_NO = "110101199001011237";
	private Application app;

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	/** Logged in on a new phone: entering logs off the cards that earlier tests left on the server and this phone doesn't hold. */
	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530912345678");
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
	}

	@Test
	public void appliedAndActivatedCardIsListedOnEntryWithItsLimitKeysToppedUp() {
		assertEquals(HceAddCardActivity.class.getName(), enter().getComponent().getClassName());
		String hceCardNo = applyFor("VISA", CREDIT, "500");
		HceActivateCardActivity activate = Robolectric.buildActivity(HceActivateCardActivity.class, new Intent(app, HceActivateCardActivity.class)
				.putExtra("mainCardNo", CREDIT).putExtra("hceCardNo", hceCardNo).putExtra("phoneNo", MOBILE).putExtra("cardType", "02")).setup().get();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode(MOBILE) != null);
		((EditText) activate.findViewById(R.id.et_phonemsg)).setText(BankServer.lastSmsCode(MOBILE));
		activate.findViewById(R.id.btn_confirm).performClick();
		assertEquals(HceActivateCardResultActivity.class.getName(), next().getComponent().getClassName());

		// paying used up all but two of the card's limit keys: entering tops them up to ten
		int visa = HceUtils.getApplicationType(HceUtils.getCardOrg("VISA"));
		CardDataStore store = new CardDataStore(app);
		store.open();
		store.appendValue("K001", 2, ((String) store.findRecord("K001", visa)[2]).substring(0, 144), false, visa);
		store.close();
		Intent list = enter();
		assertEquals(HceCardListActivity.class.getName(), list.getComponent().getClassName());
		HceCardListItemResponse card = ((HceCardListResponse) list.getSerializableExtra("cardList")).getItems().get(0);
		assertEquals(hceCardNo, card.getAfficardNo());
		assertEquals("4", card.getAffiCardStat());
		assertEquals("50000", card.getSingleTransactionAmountLimit());
		LoginActivityTest.waitFor(() -> HceUtils.getLimitKeyLetfTimes(app, visa) == 10);
	}

	@Test
	public void cardListLogsOffTheTappedCardOnTheServerAndThePhone() {
		applyFor("PBOC_Debit", "6216610100001234567", "");
		HceCardListActivity list = Robolectric.buildActivity(HceCardListActivity.class, enter()).setup().get();
		ListView cards = (ListView) list.findViewById(R.id.lv_hcecardlist);
		cards.performItemClick(null, 0, 0);
		list.logoffByCard(); // 注销 confirmed
		LoginActivityTest.waitFor(() -> cards.getAdapter().getCount() == 1); // the footer only
		assertEquals("6985", HceUtils.getHceCardNoOrSerialNo(app, 1, "5A"));
		assertEquals(HceAddCardActivity.class.getName(), enter().getComponent().getClassName());
	}

	@Test
	public void cardListSaysTheLogoffFailedWhenTheServerNoLongerHasTheCard() {
		applyFor("PBOC_Debit", "6216610100001234567", "");
		Intent entry = enter();
		HceCardListActivity stale = Robolectric.buildActivity(HceCardListActivity.class, entry).setup().get();
		HceCardListActivity list = Robolectric.buildActivity(HceCardListActivity.class, entry).setup().get();
		ListView cards = (ListView) list.findViewById(R.id.lv_hcecardlist);
		cards.performItemClick(null, 0, 0);
		list.logoffByCard();
		LoginActivityTest.waitFor(() -> cards.getAdapter().getCount() == 1);
		((ListView) stale.findViewById(R.id.lv_hcecardlist)).performItemClick(null, 0, 0);
		stale.logoffByCard(); // the server answers 82M295, which gets no toast of its own
		toast(stale.getString(R.string.hce_withdraw_fail));
	}

	@Test
	public void applyingSaysThePhoneQueryFailedWhenTheBankAnswersItWithAnError() {
		HceLimitSetActivity set = Robolectric.buildActivity(HceLimitSetActivity.class, new Intent(app, HceLimitSetActivity.class)
				.putExtra("mainCardNo", CREDIT).putExtra("cardType", "02").putExtra("cardBrand", "VISA")).setup().get();
		QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
		criteria.setCardno("6216610100009999999"); // a card the bank doesn't know: ASR-100011
		criteria.setCardsta("Y");
		HceModel.queryCusInfoToBancs(set, criteria, new HceLimitSetPresenter(set, set, CREDIT, "VISA").new QueryCusInfoToBancs());
		toast(set.getString(R.string.hce_get_phoneno_fail));
	}

	@Test
	public void limitNeedsTheSmsCodeAndPasswordAndThreeWrongPasswordsLockTheCardUntilUnlocked() {
		String hceCardNo = applyFor("PBOC_Credit", CREDIT, "500");
		HceCardLimitSetActivity limit = limitScreen(hceCardNo);
		for (String wrong : new String[] {"111111", "222222", "333333"}) {
			((EditText) limit.findViewById(R.id.sbox_phonepw_input)).setText(wrong);
			int toasts = ShadowToast.shownToastCount();
			limit.findViewById(R.id.btn_confirm).performClick();
			LoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		}
		assertFalse(limit.isFinishing());
		LoginActivityTest.waitFor(() -> "6".equals(card().getAffiCardStat())); // the third answer may come after the second's toast
		assertEquals("6", card().getAffiCardStat());

		HceCardUnlockActivity unlock = Robolectric.buildActivity(HceCardUnlockActivity.class, new Intent(app, HceCardUnlockActivity.class)
				.putExtra("mainCardNo", CREDIT).putExtra("hceCardNo", hceCardNo).putExtra("phoneNo", MOBILE)).setup().get();
		sms(unlock);
		((EditText) unlock.findViewById(R.id.sbox_phonepw_input)).setText("123456");
		unlock.findViewById(R.id.btn_confirm).performClick();
		LoginActivityTest.waitFor(unlock::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

		HceCardLimitSetActivity again = limitScreen(hceCardNo);
		((EditText) again.findViewById(R.id.sbox_phonepw_input)).setText("123456");
		again.findViewById(R.id.btn_confirm).performClick();
		LoginActivityTest.waitFor(again::isFinishing);
		assertEquals("80000", shadowOf(again).getResultIntent().getStringExtra("amountLimit"));
		assertEquals("80000", card().getSingleTransactionAmountLimit());
		assertEquals("4", card().getAffiCardStat());
	}

	@Test
	public void limitRandomOfALapsedSessionTellsTheCallerTheError() {
		HceCardLimitSetActivity limit = Robolectric.buildActivity(HceCardLimitSetActivity.class, new Intent(app, HceCardLimitSetActivity.class)
				.putExtra("mainCardNo", CREDIT).putExtra("hceCardNo", "6229000000000001").putExtra("singleTransactionAmountLimit", "50000")).setup().get();
		SecurePrefs.setLoginCookie("BOCOPSID=expired");
		assertEquals("ASR-000005", LoginActivityTest.errorOf(callback -> HceModel.getRandomResult(limit, new HceRandomNumCriteria(), callback)).getMsgcde());
	}

	@Test
	public void limitScreensCutAnAmountOver1000AndHintAtOneThatIsNoWholeNumber() {
		HceLimitSetActivity set = Robolectric.buildActivity(HceLimitSetActivity.class, new Intent(app, HceLimitSetActivity.class)
				.putExtra("mainCardNo", CREDIT).putExtra("cardType", "02").putExtra("cardBrand", "VISA")).setup().get();
		EditText amount = (EditText) set.findViewById(R.id.et_single_limit);
		amount.setText("5000");
		assertEquals("500", amount.getText().toString());
		amount.setText("1.5"); // pasted: the keyboard has digits only
		set.findViewById(R.id.btn_confirm).performClick();
		toast("请输入金额");

		HceCardLimitSetActivity limit = limitScreen("6229000000000001");
		amount = (EditText) limit.findViewById(R.id.et_singleTran_limit);
		amount.setText("5000");
		assertEquals("500", amount.getText().toString());
		amount.setText("1.5");
		((EditText) limit.findViewById(R.id.sbox_phonepw_input)).setText("123456");
		limit.findViewById(R.id.btn_confirm).performClick();
		toast("单笔限额最高为1000");
		assertFalse(limit.isFinishing());
	}

	private void toast(String text) {
		LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString()));
	}

	/** the home cell's entry with the customer's certificate; the screen it leads to */
	private Intent enter() {
		Robolectric.buildActivity(HceSkipHandleActivity.class, new Intent(app, HceSkipHandleActivity.class)
				.putExtra("idType", "01").putExtra("idNo", CERT_NO)).setup();
		return next();
	}

	/** the limit screen of applying: the card is applied for, written to the phone and reported; its HCE card number */
	private String applyFor(String brand, String mainCardNo, String limit) {
		HceLimitSetActivity set = Robolectric.buildActivity(HceLimitSetActivity.class, new Intent(app, HceLimitSetActivity.class)
				.putExtra("mainCardNo", mainCardNo).putExtra("cardType", limit.isEmpty() ? "01" : "02").putExtra("cardBrand", brand)).setup().get();
		((EditText) set.findViewById(R.id.et_single_limit)).setText(limit);
		set.findViewById(R.id.btn_confirm).performClick();
		Intent activate = next();
		assertEquals(HceActivateCardActivity.class.getName(), activate.getComponent().getClassName());
		return activate.getStringExtra("hceCardNo");
	}

	/** the card list's limit screen with 800 yuan and the SMS code typed */
	private HceCardLimitSetActivity limitScreen(String hceCardNo) {
		HceCardLimitSetActivity limit = Robolectric.buildActivity(HceCardLimitSetActivity.class, new Intent(app, HceCardLimitSetActivity.class)
				.putExtra("mainCardNo", CREDIT).putExtra("hceCardNo", hceCardNo).putExtra("phoneNo", MOBILE)
				.putExtra("singleTransactionAmountLimit", "50000")).setup().get();
		((EditText) limit.findViewById(R.id.et_singleTran_limit)).setText("800");
		sms(limit);
		return limit;
	}

	private void sms(Activity screen) {
		String before = BankServer.lastSmsCode(MOBILE);
		screen.findViewById(R.id.btn_getphonemsg).performClick();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode(MOBILE) != null && !BankServer.lastSmsCode(MOBILE).equals(before));
		((EditText) screen.findViewById(R.id.et_otp_input)).setText(BankServer.lastSmsCode(MOBILE));
	}

	/** the customer's (only) HCE card as the server's card list gives it on entry */
	private HceCardListItemResponse card() {
		return ((HceCardListResponse) enter().getSerializableExtra("cardList")).getItems().get(0);
	}

	/** the next HCE screen started (the gesture password screen after logging in is passed by) */
	private Intent next() {
		Intent[] next = new Intent[1];
		LoginActivityTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
				&& next[0].getComponent().getClassName().startsWith(HceJobsTest.class.getPackage().getName()));
		return next[0];
	}
}
