package com.dratania.crashcollector;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import bankserver.BankServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmenix.bocop.container.bocopshell.ShellApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashInfoCollectTest {

	private final ExitTrap trap = new ExitTrap();

	/** The app's own start installs the crash handler; a crash that takes the log past 10 kB is asked for and uploaded to the bank server. */
	@Test
	public void appCrashPastThresholdReachesBankServer() throws Exception {
		BankServer.start();
		int before = BankServer.crashReports().size();
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(ShellApplication.class, context.getClass()); // the Application the manifest names
		RuntimeException ex = new RuntimeException(new String(new char[11000]).replace('\0', 'x'));
		ex.setStackTrace(new StackTraceElement[0]);
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(null); // the trapped exit on the response thread is no second crash
		System.setSecurityManager(trap);
		try {
			Thread crashing = new Thread(() -> {
				throw ex;
			});
			crashing.setUncaughtExceptionHandler(installed);
			crashing.start();
			crashing.join();
			for (int i = 0; i < 500 && trap.exits.isEmpty(); i++) {
				Thread.sleep(20);
			}

			assertEquals("ResponseOnCrash", trap.exits.get(0)); // exits once the upload is answered
			JsonArray reports = BankServer.crashReports();
			assertEquals(before + 1, reports.size());
			JsonObject entry = reports.get(before).getAsJsonObject();
			String key = CrashInfoUtil.genMD5Str(entry.get("crashTime").getAsString());
			assertEquals(ex.toString().substring(0, 2000),
					CrashInfoUtil.sm4DecryString(key, entry.get("crashInfo").getAsString()));
			assertEquals("tourist", entry.get("userId").getAsString()); // nobody logged in
			assertEquals(0, CrashInfoUtil.getCrashLogSize(context));
		} finally {
			System.setSecurityManager(null);
		}
	}
}
