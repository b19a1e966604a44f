package com.welmenix.bocop.container.hce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.hce.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lock-screen pay switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HceCardSettingActivityTest {

	@Test
	public void lockScreenSwitchStoresWhetherPayingNeedsTheDeviceUnlocked() {
		HceCardSettingActivity setting = Robolectric.buildActivity(HceCardSettingActivity.class).setup().get();
		TextView state = (TextView) setting.findViewById(R.id.tv_state);
		assertEquals(setting.getString(R.string.hce_lockscreen_pay_off), state.getText().toString());
		setting.findViewById(R.id.stSwitch).performClick();
		assertFalse(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "requireDeviceUnlock", true));
		assertEquals(setting.getString(R.string.hce_lockscreen_pay_on), state.getText().toString());
	}
}
