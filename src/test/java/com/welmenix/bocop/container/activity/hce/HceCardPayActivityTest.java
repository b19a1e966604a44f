package com.welmenix.bocop.container.activity.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.HceCardSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older e闪付 pay entry: its buttons lead to trade detail, the swiping-card screen and the settings. */
@RunWith(RobolectricTestRunner.class)
public class HceCardPayActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void payEntryOpensItsScreensOnlyWhenLoggedIn() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(Robolectric.buildActivity(HceCardPayActivity.class).setup().get().isFinishing());
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		HceCardPayActivity pay = Robolectric.buildActivity(HceCardPayActivity.class).setup().get();
		shadowOf(app).clearNextStartedActivities();
		int[] buttons = {R.id.btn_trade_detail, R.id.btn_pay, R.id.titlebar_btn_right};
		Class<?>[] targets = {CardTradeDetailActivity.class, HceCardInfoActivity.class, HceCardSettingActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			pay.findViewById(buttons[i]).performClick();
			assertEquals(targets[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		HceCardInfoActivity info = Robolectric.buildActivity(HceCardInfoActivity.class).setup().get();
		info.findViewById(R.id.titlebar_btn_left).performClick();
		assertTrue(info.isFinishing());
	}
}
