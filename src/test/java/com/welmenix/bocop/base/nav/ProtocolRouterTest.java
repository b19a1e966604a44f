package com.welmenix.bocop.base.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BaseBocopModule;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.mvp.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProtocolRouterTest {

	/** Without a dex file the registry still finds BaseBocopModule; routes start their screens, unknown ones nothing. */
	@Test
	public void modulesRegisterAndRoutesStartTheirScreens() {
		Application app = RuntimeEnvironment.getApplication();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(BaseBocopModule.class, ModuleRegistry.getModule("LoginActivity").getClass());

		ProtocolRouter.navigate(from, "LoginActivity");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

		ProtocolRouter.navigate(from, "NoSuchScreen");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** The parameters travel in the protocol URL ("bocop://go?protocolUrl=X&k=v") to the module, which builds the intent from them. */
	@Test
	public void parametersReachTheScreen() {
		Application app = RuntimeEnvironment.getApplication();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("transferinfo", "{\"flowid\":\"F123\",\"targetName\":\"李四\"}");
		ProtocolRouter.navigateWithParams(from, "TransferSuccessActivity", params);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TransferSuccessActivity.class.getName(), started.getComponent().getClassName());
		TransferInfo info = (TransferInfo) started.getSerializableExtra("transferinfo");
		assertEquals("F123", info.getFlowid());
		assertEquals("李四", info.getTargetName());
	}
}
