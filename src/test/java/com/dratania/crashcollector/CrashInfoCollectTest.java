package com.dratania.crashcollector;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import bankserver.BankServer;
import com.dratania.crashcollector.bean.AppParam;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmenix.bocop.base.config.ServerConfig;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashInfoCollectTest {

	private final ExitTrap trap = new ExitTrap();

	/** The older entry: AppInfoCollecter.init + crashInfoCollect install the handler; a crash past the threshold is asked for and uploaded to the server. */
	@Test
	public void crashPastThresholdIsUploaded() throws Exception {
		BankServer.start();
		int before = BankServer.crashReports().size();
		System.setSecurityManager(trap);
		Thread.UncaughtExceptionHandler previous = null; // not a crash handler an earlier test's app installed
		try {
			Context context = RuntimeEnvironment.getApplication();
			AppInfoCollecter.init(context, new AppParam(ServerConfig.containerAppId, "user02"), ServerConfig.httpAsrUrl);
			AppInfoCollecter.crashInfoCollect(context);
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(previous);
			RuntimeException ex = new RuntimeException(new String(new char[11000]).replace('\0', 'x'));
			ex.setStackTrace(new StackTraceElement[0]);
			handler.uncaughtException(Thread.currentThread(), ex);
			for (int i = 0; i < 500 && trap.exits.isEmpty(); i++) {
				Thread.sleep(20);
			}

			assertEquals("ResponseOnCrash", trap.exits.get(0)); // trap.exits once the upload is answered
			JsonArray reports = BankServer.crashReports();
			assertEquals(before + 1, reports.size());
			JsonObject entry = reports.get(before).getAsJsonObject();
			String key = CrashInfoCollect.genMD5Str(entry.get("crashTime").getAsString());
			assertEquals(ex.toString().substring(0, 2000),
					CrashInfoCollect.sm4DecryString(key, entry.get("crashInfo").getAsString()));
			assertEquals("user02", entry.get("userId").getAsString());
			assertEquals(0, CrashInfoUtil.getCrashLogSize(context));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
			System.setSecurityManager(null);
		}
	}
}
