package com.welmenix.bocop.container.activity.register;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;

import bankserver.BankServer;

import cfca.mobile.sip.SipBox;
import cfca.mobile.sip.SipResult;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/** The register confirm step: the holder's data, the SMS code and the ATM PIN make a new customer who can log in; a taken user id is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterConfirmActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void registrationMakesACustomerWhoLogsInTakenUserIdRefused() throws Exception {
		// the login password as the register step before encrypted it, under a server random
		JsonObject random = JsonParser.parseReader(new InputStreamReader(new URL(ServerConfig.urlGetTrdNum).openStream(),
				StandardCharsets.UTF_8)).getAsJsonObject();
		SipBox box = new SipBox(RuntimeEnvironment.getApplication(), null);
		box.setText("wang5pass");
		box.setRandomKey_S(Base64.encodeToString(random.get("random").getAsString().getBytes(), Base64.DEFAULT));
		SipResult password = box.getValue();

		RegisterInfoTransfer info = new RegisterInfoTransfer();
		info.setEncodePassword(password.getEncryptPassword());
		info.setEncodeRandom(password.getEncryptRandomNum());
		info.setRandomId(random.get("randomid").getAsString());
		info.setCardNumber("6216610300001112223");
		info.setCardAlias("工资");
		info.setEmail("wangwu@example.com");
		CardCusInfoResponse holder = new CardCusInfoResponse();
		holder.setMobleno("13300133000");
		info.setCardCusInfo(holder);
		info.setConfirmCase(RegisterConfirmActivity.REGISTER_DEBIT_EBANK);

		info.setUsername("zhangsan01");
		RegisterConfirmActivity taken = confirm(info);
		assertNull(shadowOf(taken).getNextStartedActivity());

		info.setUsername("wangwu88");
		RegisterConfirmActivity confirm = confirm(info);
		Intent[] success = new Intent[1];
		waitFor(() -> (success[0] = shadowOf(confirm).getNextStartedActivity()) != null);
		assertEquals(RegisterSuccessActivity.class.getName(), success[0].getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_name)).setText("wangwu88");
		((EditText) login.findViewById(R.id.et_password)).setText("wang5pass");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> SessionStore.isLoggedIn(login));
	}

	/** fills in the holder's name and ID card, the ATM PIN and the SMS code sent, and registers */
	private static RegisterConfirmActivity confirm(RegisterInfoTransfer info) {
		String before = BankServer.lastSmsCode("13300133000");
		RegisterConfirmActivity activity = Robolectric.buildActivity(RegisterConfirmActivity.class,
				new Intent().putExtra("RegisterInfo", info)).setup().get();
		waitFor(() -> activity.isSendSuccess && !Objects.equals(BankServer.lastSmsCode("13300133000"), before));
		((EditText) activity.findViewById(R.id.et_user_name)).setText("王五");
		activity.findViewById(R.id.rl_certificate_type).performClick();
		shadowOf((ListView) activity.mPopSelectCertType.getContentView().findViewById(R.id.credit_repay_popu_card_list)).performItemClick(0);
		((EditText) activity.findViewById(R.id.et_certificate_no)).setText("440101199203034567");
		activity.etAtmPwd.setText("123456");
		((EditText) activity.findViewById(R.id.et_input_checkcode)).setText(BankServer.lastSmsCode("13300133000"));
		int toasts = ShadowToast.shownToastCount();
		activity.btnRegisterSure.performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return activity;
	}
}
