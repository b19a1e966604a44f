package com.welmenix.bocop.container.activity.register;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welmenix.bocop.base.mvp.view.LoginActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration with a debit card by the bank's reserved mobile and the card's ATM PIN: the new user logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterATMActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void atmPinRegistersAndLogsIn() {
		Intent info = RegisterBindCardActivityTest.toConfirm("atmcard_r1", "pass1234", "6216610600004445556");
		RegisterATMActivity atm = Robolectric.buildActivity(RegisterATMActivity.class, info).setup().get();
		atm.mMobileBox.setText("13400134000");
		atm.bosInputCheckcode.setText("112233");
		atm.btnFinish.performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(atm).getNextStartedActivity()) != null);
		assertEquals(RegisterSuccessActivity.class.getName(), next[0].getComponent().getClassName());
		RegisterActivityTest.logIn("atmcard_r1", "pass1234");
	}
}
