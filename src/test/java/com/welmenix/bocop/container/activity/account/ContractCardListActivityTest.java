package com.welmenix.bocop.container.activity.account;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardInfo;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;
import com.welmenix.bocop.container.view.AliasInputDialog;
import com.welmenix.bocop.container.wallet.activity.WalletAccountBindCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The older signed-card list: the unsigned cards lead to the bind screen with the holder's data; a signed card's alias changes. */
@RunWith(RobolectricTestRunner.class)
public class ContractCardListActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void unsignedCardGoesToBindingAndSignedCardTakesNewAlias() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		ActivityController<ContractCardListActivity> controller = Robolectric.buildActivity(ContractCardListActivity.class).setup();
		ContractCardListActivity list = controller.get();
		ListView unsigned = list.findViewById(R.id.lv_un_cardlist);
		waitFor(() -> unsigned.getAdapter() != null && unsigned.getAdapter().getCount() == 2);

		// a debit card at the bank: the bind screen checks the reserved mobile and ATM password of its holder
		shadowOf(unsigned).performItemClick(0);
		Intent[] bind = new Intent[1];
		waitFor(() -> (bind[0] = shadowOf(list).getNextStartedActivity()) != null
				&& bind[0].getComponent().getClassName().equals(WalletAccountBindCardActivity.class.getName()));
		RegisterInfoTransfer info = new Gson().fromJson(bind[0].getStringExtra(WalletAccountBindCardActivity.EXTRA_BIND_CARD_INFO), RegisterInfoTransfer.class);
		assertEquals("6216610200100000001", info.getCardNumber());
		assertEquals(WalletAccountBindCardActivity.CONFIRM_CASE_DEBIT_BANCS_NORMAL, info.getConfirmCase());
		assertEquals("13800138000", info.getCardCusInfo().getMobleno());

		// the signed tab: rename the second card, the list comes back from the server with it
		list.getCardData();
		waitFor(() -> CardListCache.getCards().size() == 3);
		list.findViewById(R.id.btnContracted).performClick();
		ListView signed = list.findViewById(R.id.lv_ed_cardlist);
		shadowOf(signed).performItemClick(1);
		AliasInputDialog dialog = (AliasInputDialog) ShadowDialog.getLatestDialog();
		dialog.setText("零钱卡");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "零钱卡".equals(CardListCache.getCards().get(1).getActName()));
		assertEquals("零钱卡", ((UnsignedCardInfo) signed.getAdapter().getItem(1)).getCardalias());

		// the bind screen's OK closes the list with OK for the password check that opened it
		shadowOf(list).receiveResult(bind[0], Activity.RESULT_OK, null);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
	}
}
