package com.welmenix.bocop.container.bocopshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.welmenix.bocop.container.bocopshell.ShellApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import bankserver.BankServer;

/**
 * 启动屏：网络检查 -> 向服务端查版本 -> 首次进引导页、之后进首页；版本低于服务端时提示更新而不跳转
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellApplication.class)
public class ShellSplashActivityTest {

	@Before
	public void startServer() {
		BankServer.start();
		// 连着wifi
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	@Test
	public void versionCheckThenWizardOnFirstRunAndHomeLater() throws Exception {
		ShellSplashActivity first = Robolectric.setupActivity(ShellSplashActivity.class);
		Intent next = awaitNext(first);
		assertEquals(ShellSetupWizardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(first.isFinishing());

		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "showNavigation", true);
		ShellSplashActivity later = Robolectric.setupActivity(ShellSplashActivity.class);
		assertEquals(ShellHomeActivity.class.getName(), awaitNext(later).getComponent().getClassName());
	}

	@Test
	public void olderVersionIsOfferedTheUpdate() throws Exception {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.versionName = "0.9";
		ShellSplashActivity splash = Robolectric.setupActivity(ShellSplashActivity.class);
		Dialog dialog = null;
		for (int i = 0; i < 200 && dialog == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowDialog.getLatestDialog();
			Thread.sleep(50);
		}
		assertNotNull("no update dialog", dialog);
		assertTrue(dialog.isShowing());
		// 低于服务端的最低版本：强制更新，说明文字来自服务端，启动屏停住不跳转
		assertEquals("1", splash.headerResponse.getNeed_update());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(splash.headerResponse.getNew_function()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void newerVersionIsComparedPartByPart() throws Exception {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.versionName = "1.10";
		System.setProperty("bankserver.version", "2.0");
		try {
			ShellSplashActivity splash = Robolectric.setupActivity(ShellSplashActivity.class);
			for (int i = 0; i < 200 && splash.headerResponse == null && shadowOf(splash).peekNextStartedActivity() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			// 1.10 低于 2.0：提示更新（非强制），启动屏停住不跳转
			assertNull(shadowOf(splash).peekNextStartedActivity());
			assertEquals("0", splash.headerResponse.getNeed_update());
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			System.clearProperty("bankserver.version");
		}
	}

	@Test
	public void offlineCancelEndsTheApp() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.setupActivity(ShellSplashActivity.class);
		Dialog dialog = null;
		for (int i = 0; i < 200 && dialog == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowDialog.getLatestDialog();
			Thread.sleep(50);
		}
		assertNotNull("no network dialog", dialog);
		// 无网络时点取消：退出应用
		dialog.findViewById(com.welmenix.bocop.base.R.id.ui_bocop_dialog_btn_cancel).performClick();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	private static Intent awaitNext(ShellSplashActivity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the splash did not move on");
	}

	private static String texts(android.view.View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
