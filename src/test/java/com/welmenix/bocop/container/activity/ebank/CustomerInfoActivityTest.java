package com.welmenix.bocop.container.activity.ebank;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.manager.ActivityStack;
import com.welmenix.bocop.container.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The e-bank customer's stored details, masked; authorizing goes on to card binding only without a conflict. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CustomerInfoActivityTest {

	@Test
	public void showsTheStoredCustomerMaskedAndAuthorizingFollowsTheConflictFlag() {
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "ebankName", "张三丰");
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "ebankCertType", "01");
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "ebankCertNum", "110101199001011234");
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "mobile", "13800138000");
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "isNotConflict", true);
		// the screen comes after login screens, so the app's activity stack already holds one
		ActivityStack.getInstance().pushActivity(Robolectric.buildActivity(android.app.Activity.class).get());
		CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class).setup().get();
		assertEquals("*三丰", ((TextView) info.findViewById(R.id.customer_info_username_value)).getText().toString());
		assertEquals("居民身份证\n1101**********1234", ((TextView) info.findViewById(R.id.customer_info_credentials_value)).getText().toString());
		assertEquals("138****8000", ((TextView) info.findViewById(R.id.customer_info_phone_value)).getText().toString());
		info.findViewById(R.id.accredit_btn).performClick();
		Intent next = Shadows.shadowOf(info).getNextStartedActivity();
		assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());

		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "isNotConflict", false);
		info.findViewById(R.id.accredit_btn).performClick();
		next = Shadows.shadowOf(info).getNextStartedActivity();
		assertEquals(BindCustomerSuccessActivity.class.getName(), next.getComponent().getClassName());
	}
}
