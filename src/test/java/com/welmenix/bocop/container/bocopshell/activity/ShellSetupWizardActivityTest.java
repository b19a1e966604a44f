package com.welmenix.bocop.container.bocopshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApplication;
import com.welmenix.bocop.container.bocopshell.view.ShellScrollLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 引导页：翻页时当前页的点跟着走；开始按钮记下已看过引导并进入首页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellApplication.class)
public class ShellSetupWizardActivityTest {

	@Test
	public void pagesMoveTheDotAndStartOpensHome() {
		ShellSetupWizardActivity wizard = Robolectric.setupActivity(ShellSetupWizardActivity.class);
		ViewGroup dots = (ViewGroup) wizard.findViewById(R.id.ll_point_splash);
		assertFalse(dots.getChildAt(0).isEnabled());

		((ShellScrollLayout) wizard.findViewById(R.id.sl_splash)).snapToPage(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(2).isEnabled());

		assertFalse(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "showNavigation"));
		wizard.findViewById(R.id.start_btn).performClick();
		assertTrue(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "showNavigation"));
		assertEquals(ShellHomeActivity.class.getName(),
				shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
		assertTrue(wizard.isFinishing());
	}
}
