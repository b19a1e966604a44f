package com.welmenix.bocop.container.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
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
 * 意见反馈：空内容不提交；写了内容即提交、致谢并关闭页面；字数提示随输入减少。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreAdviceActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void adviceIsSentOnlyWithContent() {
		MoreAdviceActivity activity = Robolectric.buildActivity(MoreAdviceActivity.class).setup().get();
		activity.findViewById(R.id.btn_submit).performClick();
		waitToast(activity.getString(R.string.more_advice_not_null));
		assertFalse(activity.isFinishing());

		activity.adviceEdit.setText("希望增加常用收款人");
		assertEquals("还可以输入191个字", activity.promptText.getText().toString());
		activity.findViewById(R.id.btn_submit).performClick();
		waitToast(activity.getString(R.string.more_thinks_for_your_advice));
		assertTrue(activity.isFinishing());
	}

	private static void waitToast(String text) {
		LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast
				.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString()));
	}
}
