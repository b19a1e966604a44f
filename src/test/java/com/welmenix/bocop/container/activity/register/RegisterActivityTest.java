package com.welmenix.bocop.container.activity.register;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration's first step: a user id already taken is refused; a free one with the same password twice goes on to the card step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void takenUserIdIsRefusedFreeOneGoesToCardStep() {
		RegisterActivity taken = type("zhangsan01", "abcd1234", "abcd1234");
		taken.findViewById(R.id.btn_register_next).performClick();
		waitFor(() -> toastShown("该用户名已被注册"));
		assertEquals(null, shadowOf(taken).getNextStartedActivity());

		Intent next = basicInfo("wangwu_r1", "abcd1234");
		assertEquals(RegisterBindCardActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("wangwu_r1", next.getStringExtra("userName"));
		assertNotNull(next.getStringExtra("encryptPassword"));
	}

	@Test
	public void leavingThePasswordShowsItsStrength() {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		activity.etPassword.requestFocus();
		activity.etPassword.setText("abc_12345");
		activity.etPasswordConfirm.requestFocus();
		waitFor(() -> activity.ivPasswordRule.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.password_strong_icon, shadowOf(activity.ivPasswordRule.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, activity.ivClearPassword.getVisibility());
	}

	static RegisterActivity type(String userId, String password, String confirm) {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		activity.etUserId.setText(userId);
		activity.etPassword.setText(password);
		activity.etPasswordConfirm.setText(confirm);
		return activity;
	}

	/** the first step done: the card step's intent with the user id and the password encrypted under a server random */
	static Intent basicInfo(String userId, String password) {
		RegisterActivity activity = type(userId, password, password);
		activity.findViewById(R.id.btn_register_next).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** the app's toast (its own view) shows this text */
	static boolean toastShown(String text) {
		Toast toast = ShadowToast.getLatestToast();
		return toast != null && text.equals(((TextView) toast.getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString());
	}

	/** logs in on the login screen with this user id and password */
	static void logIn(String userId, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(com.welmenix.bocop.base.R.id.et_name)).setText(userId);
		((EditText) login.findViewById(com.welmenix.bocop.base.R.id.et_password)).setText(password);
		login.findViewById(com.welmenix.bocop.base.R.id.btn_login).performClick();
		waitFor(() -> SessionStore.isLoggedIn(login));
	}
}
