package com.welmenix.bocop.container.activity.register;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Registration with a credit card by the SMS code sent to the holder's mobile: the new user logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSMSActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void smsCodeRegistersAndLogsIn() {
		Intent info = RegisterBindCardActivityTest.toConfirm("smscard_r1", "pass1234", "6259070077778888");
		RegisterSMSActivity sms = Robolectric.buildActivity(RegisterSMSActivity.class, info).setup().get();
		waitFor(() -> sms.isSendSuccess);
		((EditText) sms.findViewById(R.id.etInputCheckcode)).setText(BankServer.lastSmsCode("13500135000"));
		sms.btnSubmit.performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(sms).getNextStartedActivity()) != null);
		assertEquals(RegisterSuccessActivity.class.getName(), next[0].getComponent().getClassName());
		RegisterActivityTest.logIn("smscard_r1", "pass1234");
	}
}
