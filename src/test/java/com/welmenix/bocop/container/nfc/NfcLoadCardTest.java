package com.welmenix.bocop.container.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivityTest;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.nfc.activity.NfcChongZhengLstActivity;
import com.welmenix.bocop.container.nfc.activity.NfcMsgCodeActivity;
import com.welmenix.bocop.container.nfc.activity.NfcQuancunSuccessActivity;
import com.welmenix.bocop.container.nfc.activity.NfcReadActivity;
import com.welmenix.bocop.container.nfc.activity.NfcWriteActivity;
import com.welmenix.bocop.container.nfc.activity.NfcWriteResultActivity;
import com.welmenix.bocop.container.nfc.activity.NfcWriteSelectActivity;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.cmd.NfcCardCZManager;
import com.welmenix.bocop.container.nfc.service.NfcCZService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import bankserver.BankServer;

/** J2 and J3 against the server stand-in: 100.00 loaded from the account to the card; a load that fails half-way is reversed from the list the service's notification opens */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = PbocCardSimulator.ShadowCardIsoDep.class)
public class NfcLoadCardTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Before
	public void readTheCard() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		BaseActivityTest.onTop(NfcReadActivity.class);
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		PbocCardSimulator.card = new PbocCardSimulator(12345);
		NfcReadActivity read = Robolectric.buildActivity(NfcReadActivity.class, new Intent().putExtra("type", 1)).setup().get();
		read.onNewIntent(PbocCardSimulator.tagIntent());
		next(NfcQuancunSuccessActivity.class);
	}

	private Intent next(Class<? extends Activity> type) {
		Intent[] next = new Intent[1];
		LoginActivityTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(type.getName()));
		return next[0];
	}

	/** 账户圈存 chosen, 100.00 loaded after the SMS check, the card held to the write screen */
	private void load() {
		NfcWriteSelectActivity select = Robolectric.buildActivity(NfcWriteSelectActivity.class,
				new Intent().putExtra("cardinfo", PbocCardSimulator.PAN)).setup().get();
		LoginActivityTest.waitFor(() -> select.findViewById(R.id.iv_account_arrow).isShown());
		select.findViewById(R.id.rl_accountqc).performClick();
		NfcWriteActivity write = Robolectric.buildActivity(NfcWriteActivity.class, next(NfcWriteActivity.class)).setup().get();
		write.findViewById(R.id.img_count_one).performClick();
		write.findViewById(R.id.btn_pay_sure).performClick();
		Intent sms = next(NfcMsgCodeActivity.class);
		String earlier = BankServer.lastSmsCode("13800138000"); // another test may have had a code sent
		NfcMsgCodeActivity check = Robolectric.buildActivity(NfcMsgCodeActivity.class, sms).setup().get();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null && !BankServer.lastSmsCode("13800138000").equals(earlier));
		((EditText) check.findViewById(R.id.et_cardsecurity)).setText(BankServer.lastSmsCode("13800138000"));
		check.findViewById(R.id.btn_confirm_security).performClick();
		LoginActivityTest.waitFor(check::isFinishing);
		shadowOf(write).receiveResult(sms, shadowOf(check).getResultCode(), null);
		write.onNewIntent(PbocCardSimulator.tagIntent());
	}

	@Test
	public void loadsTheCardFromTheAccount() {
		load();
		Intent result = next(NfcWriteResultActivity.class);
		assertEquals("100.00", result.getStringExtra("quancunAmt"));
		assertEquals("223.45", result.getStringExtra("balanceAmt"));
		assertEquals(22345, PbocCardSimulator.card.balance);
	}

	@Test
	public void reversesAFailedLoadFromTheNotifiedList() {
		PbocCardSimulator.card.dropAfterFirstAc = true;
		load();
		LoginActivityTest.waitFor(() -> NfcCardCZManager.readCZSp() != null);
		NfcCardChongZhengPara pending = NfcCardCZManager.readCZSp().getCardLst().get(0);
		assertEquals(7, pending.getCardCorrectType());
		assertEquals("10000", pending.getReplmt());

		// the background service tells the user, and its notification opens the list
		Robolectric.buildService(NfcCZService.class).create().startCommand(0, 1);
		List<Notification> notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, notices.size());
		Intent open = shadowOf(notices.get(0).contentIntent).getSavedIntent();
		assertEquals(NfcChongZhengLstActivity.class.getName(), open.getComponent().getClassName());

		NfcChongZhengLstActivity list = Robolectric.buildActivity(NfcChongZhengLstActivity.class, open).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_bd_cardlist);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		PbocCardSimulator.card.dropAfterFirstAc = false;
		list.onNewIntent(PbocCardSimulator.tagIntent());
		String done = list.getString(R.string.nfc_czwrite_lst_success_tip);
		LoginActivityTest.waitFor(() -> done.equals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_correct_info)).getText().toString()));
		assertTrue(NfcCardCZManager.readCZSp().getCardLst().get(0).isSuccess());
		assertEquals(12345, PbocCardSimulator.card.balance);
	}

	@Test
	public void aTapOnAPendingRowAsksForTheCardAndASwipeDoesNot() {
		PbocCardSimulator.card.dropAfterFirstAc = true;
		load();
		LoginActivityTest.waitFor(() -> NfcCardCZManager.readCZSp() != null);
		NfcChongZhengLstActivity list = Robolectric.buildActivity(NfcChongZhengLstActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_bd_cardlist);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
		View row = rows.getChildAt(0);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		touch(rows, x, y, x + rows.getWidth() / 4f); // a quarter across and let go: the row slides back
		assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_nfc_read_bg).getVisibility());
		touch(rows, x, y, x);
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_nfc_read_bg).getVisibility());
	}

	/** a finger down at x,y, moved across to toX and lifted */
	private static void touch(View list, float x, float y, float toX) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
}
