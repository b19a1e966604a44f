package com.welmenix.bocop.container.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.more.R;

import bankserver.BankServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 短信加密码校验：打开即向绑定手机发验证码；验证码错误时页面不关，验证码与登录密码都对时以 RESULT_OK 关闭。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreSMSAndPwdCheckActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void codeAndPasswordPassTheCheck() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		String before = BankServer.lastSmsCode("13800138000");
		MoreSMSAndPwdCheckActivity activity = Robolectric.buildActivity(MoreSMSAndPwdCheckActivity.class).setup().get();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null && !BankServer.lastSmsCode("13800138000").equals(before));
		android.widget.EditText code = (android.widget.EditText) activity.findViewById(R.id.et_cardsecurity);
		android.widget.EditText password = (android.widget.EditText) activity.findViewById(R.id.pwdbox);
		password.setText("abc12345");

		String sent = BankServer.lastSmsCode("13800138000");
		code.setText(sent.equals("000000") ? "111111" : "000000");
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(R.id.btn_confirm_security).performClick();
		LoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() > toasts); // the server's answer: a wrong code
		assertFalse(activity.isFinishing());

		code.setText(sent);
		activity.findViewById(R.id.btn_confirm_security).performClick();
		LoginActivityTest.waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
