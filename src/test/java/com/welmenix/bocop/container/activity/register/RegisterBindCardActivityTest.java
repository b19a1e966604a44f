package com.welmenix.bocop.container.activity.register;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration's card step: without a card the user is registered and logs in; a card bound in the app is refused, a bank card goes to the confirm step with its holder. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBindCardActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void noCardRegistersAndLogsIn() {
		RegisterBindCardActivity step = Robolectric.buildActivity(RegisterBindCardActivity.class,
				RegisterActivityTest.basicInfo("nocard_r1", "pass1234")).setup().get();
		step.findViewById(R.id.btn_register_no_card).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(step).getNextStartedActivity()) != null);
		assertEquals(RegisterSuccessActivity.class.getName(), next[0].getComponent().getClassName());
		RegisterActivityTest.logIn("nocard_r1", "pass1234");
	}

	@Test
	public void boundCardIsRefusedBankCardGoesToConfirm() {
		RegisterBindCardActivity step = Robolectric.buildActivity(RegisterBindCardActivity.class,
				RegisterActivityTest.basicInfo("withcard_r1", "pass1234")).setup().get();
		((EditText) step.findViewById(R.id.et_card_no)).setText("6216610100001234567");
		step.etEmail.setText("withcard@example.com");
		step.findViewById(R.id.btn_register_bind_card).performClick();
		waitFor(() -> RegisterActivityTest.toastShown("该卡已绑定其他用户"));

		((EditText) step.findViewById(R.id.et_card_no)).setText("6216610500003334445");
		step.findViewById(R.id.btn_register_bind_card).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(step).getNextStartedActivity()) != null);
		RegisterInfoTransfer info = (RegisterInfoTransfer) next[0].getSerializableExtra(RegisterBindCardActivity.REGISTER_INFO_KEY);
		assertEquals(RegisterConfirmActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(RegisterConfirmActivity.REGISTER_DEBIT_CORE, info.getConfirmCase());
		assertEquals("13500135000", info.getMobileNo());
		assertEquals("withcard_r1", info.getUsername());
	}

	/** the card step done with this bank card: what it hands the confirm step */
	static Intent toConfirm(String userId, String password, String cardNo) {
		RegisterBindCardActivity step = Robolectric.buildActivity(RegisterBindCardActivity.class,
				RegisterActivityTest.basicInfo(userId, password)).setup().get();
		((EditText) step.findViewById(R.id.et_card_no)).setText(cardNo);
		step.etEmail.setText(userId + "@example.com");
		step.findViewById(R.id.btn_register_bind_card).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(step).getNextStartedActivity()) != null);
		return next[0];
	}
}
