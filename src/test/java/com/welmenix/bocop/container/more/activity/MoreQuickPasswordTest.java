package com.welmenix.bocop.container.more.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

/**
 * 快捷支付单笔限额：验证登录密码后上送限额；超过小额上限（200元）的限额不被接受。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreQuickPasswordTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void limitIsSetWithinTheSmallPayLimit() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MoreQuickPassword activity = Robolectric.buildActivity(MoreQuickPassword.class,
				new Intent().putExtra("OpenOrClose", "1")).setup().get();
		setLimit(activity, "150", "设置限额150成功");
		setLimit(activity, "500", "单笔限额须大于0且不超过200.00元");
	}

	@Test
	public void switchNeedsTheLoginPassword() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MoreQuickPassword activity = Robolectric.buildActivity(MoreQuickPassword.class,
				new Intent().putExtra("OpenOrClose", "1")).setup().get();
		activity.pwdBox.setText("abc12345");
		activity.findViewById(R.id.btn_confirm_security).performClick();
		LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null && "开关闪付成功".equals(((TextView) ShadowToast
				.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString()));
		assertEquals("1", activity.switchFlag);
	}

	private static void setLimit(MoreQuickPassword activity, String amount, String toast) {
		ShadowToast.reset();
		activity.pwdBox.setText("abc12345");
		activity.limitEditText.setText(amount);
		activity.findViewById(R.id.btn_confirm_limit).performClick();
		LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null && toast.equals(((TextView) ShadowToast
				.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString()));
	}
}
