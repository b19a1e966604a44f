package com.welmenix.bocop.container.more.activity;

import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.more.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/**
 * 修改邮箱：格式不对的邮箱不发安全码；发到新邮箱的安全码和登录密码通过后，当前邮箱换成新邮箱。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreChangeEmailActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void codeAndPasswordChangeTheEmail() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MoreChangeEmailActivity activity = Robolectric.buildActivity(MoreChangeEmailActivity.class).setup().get();
		LoginActivityTest.waitFor(() -> activity.currentEmailText.getText().toString().contains("@"));

		activity.passwordBox.setText("abc12345");
		activity.emailEdit.setText("li.si@mail");
		activity.findViewById(R.id.btn_account_messagecode).performClick();
		String formatError = activity.getString(R.string.register_email_format_error);
		LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null && formatError.equals(toast()));
		assertNull(BankServer.lastSmsCode("li.si@mail"));

		activity.emailEdit.setText("newbox@example.org");
		activity.findViewById(R.id.btn_account_messagecode).performClick();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("newbox@example.org") != null);
		((EditText) activity.findViewById(R.id.et_account_messagecode)).setText(BankServer.lastSmsCode("newbox@example.org"));
		activity.findViewById(R.id.btn_confirm).performClick();
		LoginActivityTest.waitFor(() -> activity.currentEmailText.getText().toString().contains("ne***ox@example.org"));
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString();
	}
}
