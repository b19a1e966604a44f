package com.welmenix.bocop.container.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * 默认卡：换卡图标拉取卡列表并弹出选卡窗口，选中一张卡后服务端设为默认卡，页面显示这张卡。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreDefaultCardSettingActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void pickedCardBecomesTheDefault() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MoreDefaultCardSettingActivity activity = Robolectric.buildActivity(MoreDefaultCardSettingActivity.class).setup().get();
		LoginActivityTest.waitFor(() -> activity.selectedCard != null);
		activity.findViewById(R.id.more_iv_change_def_card).performClick();
		LoginActivityTest.waitFor(() -> activity.cardChoosePopup != null && activity.cardChoosePopup.isShowing());

		activity.cardChoosePopup.onItemClick(null, null, 1, 1); // the second card, debit 4321
		LoginActivityTest.waitFor(() -> "**** **** **** 4321".equals(((TextView) activity.findViewById(R.id.tv_card_number)).getText().toString()));
		assertTrue(!activity.cardChoosePopup.isShowing());
		assertEquals("S0002", activity.selectedCard.getCardSeq());
	}
}
