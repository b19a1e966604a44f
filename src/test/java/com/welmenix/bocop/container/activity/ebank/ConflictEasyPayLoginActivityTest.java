package com.welmenix.bocop.container.activity.ebank;

import static com.welmenix.bocop.base.mvp.view.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** With a conflict only a listed easy-pay user may log in; one with a phone goes on to the customer's info. */
@RunWith(RobolectricTestRunner.class)
public class ConflictEasyPayLoginActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void onlyAListedUserLogsInAndGoesToCustomerInfo() {
		ConflictEasyPayLoginActivity login = Robolectric.buildActivity(ConflictEasyPayLoginActivity.class,
				new Intent().putExtra("easypay_users", "zhangsan01,13800138000|lisi0002")).setup().get();
		login.mEtPassword.setText("abc12345");
		((EditText) login.findViewById(R.id.et_name)).setText("wangwu01");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null && login.getString(R.string.tips_input_easypay).equals(
				((TextView) ShadowToast.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString()));
		assertNull(shadowOf(login).getNextStartedActivity());

		((EditText) login.findViewById(R.id.et_name)).setText("zhangsan01");
		login.findViewById(R.id.btn_login).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(CustomerInfoActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("13800138000", login.mMobile);
	}
}
