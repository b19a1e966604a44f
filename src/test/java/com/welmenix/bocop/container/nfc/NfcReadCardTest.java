package com.welmenix.bocop.container.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.welmenix.bocop.container.nfc.activity.NfcQuancunSuccessActivity;
import com.welmenix.bocop.container.nfc.activity.NfcReadActivity;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J1: a card held to the read screen gives its number, expiry, e-cash balance and log */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PbocCardSimulator.ShadowCardIsoDep.class)
public class NfcReadCardTest {

	@Test
	public void readsTheECashCard() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		PbocCardSimulator.card = new PbocCardSimulator(12345);
		NfcReadActivity read = Robolectric.buildActivity(NfcReadActivity.class, new Intent().putExtra("type", 1)).setup().get();
		read.onNewIntent(PbocCardSimulator.tagIntent());
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(read).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(NfcQuancunSuccessActivity.class.getName(), next.getComponent().getClassName());
		NfcCardBalanceInfo info = (NfcCardBalanceInfo) next.getSerializableExtra("info");
		assertEquals(PbocCardSimulator.PAN, info.getCardSn());
		assertEquals("123.45", info.getCardEcash1());
		assertEquals("1000.00", info.getCardDlimit1());
		assertEquals("2030.12.31", info.getCardDate());
		assertEquals(2, info.getCardLog().size());
		assertTrue(info.getCardLog().get(0), info.getCardLog().get(0).startsWith("-8.50;"));
		assertTrue(info.getCardLog().get(1), info.getCardLog().get(1).startsWith("+20.00;") && info.getCardLog().get(1).endsWith("2026.03.01 10:15"));
	}
}
