package com.welmenix.bocop.container.activity.ebank;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.wave.activity.WavePayMsgCodeActivity;

import bankserver.BankServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Without a conflict the e-bank mobile, checked free, goes to the SMS step, which refuses a wrong code with its
 * message and goes on with the code sent to that mobile; a password set for it makes and logs
 * in a new easy-pay user, and the cards he holds at the bank, once ticked, are signed to him.
 */
@RunWith(RobolectricTestRunner.class)
public class EbankRegisterAndBindTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void freeMobileGetsPasswordLogsInAndSignsTheTickedCard() {
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "isNotConflict", true);
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "ebankMobile", "13700137001");
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "mobile", "13700137001");
		PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		phone.findViewById(R.id.btn_sure).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(phone).getNextStartedActivity()) != null);
		assertEquals(WavePayMsgCodeActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("ebank", next[0].getStringExtra("codeType"));

		WavePayMsgCodeActivity sms = Robolectric.buildActivity(WavePayMsgCodeActivity.class, next[0]).setup().get();
		waitFor(() -> sms.findViewById(R.id.wave_tv_message_notice).getVisibility() == View.VISIBLE);
		String code = BankServer.lastSmsCode("13700137001");
		EditText codeField = (EditText) sms.findViewById(R.id.wave_et_cardsecurity);
		codeField.setText(code.equals("000000") ? "111111" : "000000");
		sms.findViewById(R.id.wave_btn_confirm_security).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null && "短信验证码错误".equals(
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
		assertNull(shadowOf(sms).getNextStartedActivity());
		codeField.setText(code);
		sms.findViewById(R.id.wave_btn_confirm_security).performClick();
		waitFor(() -> (next[0] = shadowOf(sms).getNextStartedActivity()) != null);
		assertEquals(SetNewPwdActivity.class.getName(), next[0].getComponent().getClassName());

		SetNewPwdActivity pwd = Robolectric.buildActivity(SetNewPwdActivity.class).setup().get();
		waitFor(() -> pwd.mRepeatRandomId != null);
		pwd.sboxNewPwd.setText("abcd1234");
		pwd.sboxRepeatPwd.setText("abcd1234");
		pwd.findViewById(R.id.btn_nextstep).performClick();
		waitFor(() -> (next[0] = shadowOf(pwd).getNextStartedActivity()) != null);
		assertEquals(CustomerInfoActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(true, SessionStore.isLoggedIn(pwd));

		BindBankCardActivity cards = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
		waitFor(() -> cards.mData.size() == 2);
		cards.mData.get(0).setChecked(true);
		cards.findViewById(R.id.btn_nextstep).performClick();
		waitFor(() -> (next[0] = shadowOf(cards).getNextStartedActivity()) != null);
		assertEquals(BindCustomerSuccessActivity.class.getName(), next[0].getComponent().getClassName());
		// the signed card has left the bank's offer
		BindBankCardActivity again = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
		waitFor(() -> again.mData.size() == 1);
		assertEquals(cards.mData.get(1).getCardno(), again.mData.get(0).getCardno());
	}
}
