package com.welmenix.bocop.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.more.activity.MoreAboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

	/**
	 * Home key or screen off (the receivers BaseApplication registers), then back: within 120 s
	 * nothing; after 120 s the gesture login (ShellHomeLoginActivity, fromHome); with no gesture
	 * password set, its setup screen.
	 */
	@Test
	public void relocksAfter120sAway() {
		Application app = RuntimeEnvironment.getApplication();
		SecurePrefs.setGesturePassword("0125");
		ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();

		away(app, screen, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"), 60);
		assertNull(shadowOf(app).getNextStartedActivity());

		away(app, screen, new Intent(Intent.ACTION_SCREEN_OFF), 121);
		Intent relock = shadowOf(app).getNextStartedActivity();
		assertEquals("com.welmenix.bocop.container.bocopshell.activity.ShellHomeLoginActivity", relock.getComponent().getClassName());
		assertTrue(relock.getBooleanExtra("fromHome", false));

		SecurePrefs.setGesturePassword("");
		away(app, screen, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"), 1);
		Intent setup = shadowOf(app).getNextStartedActivity();
		assertEquals(SetGesturePasswordActivity.class.getName(), setup.getComponent().getClassName());
		assertFalse(setup.getBooleanExtra("isMore", true));
	}

	/** A loading dialog shown before the user moved on to another screen is dismissed when its request ends. */
	@Test
	public void progressDialogIsDismissedAfterTheUserMovedOn() {
		MoreAboutActivity screen = Robolectric.buildActivity(MoreAboutActivity.class).setup().get();
		onTop(MoreAboutActivity.class);
		screen.showProgressDialog(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		onTop(SetGesturePasswordActivity.class);
		screen.dismissProgressDialog(screen);
		assertFalse(dialog.isShowing());
	}

	/** As on a phone, getRunningTasks(1) gives the app's task with this activity on top. */
	public static void onTop(Class<?> activity) {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, activity.getName());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static void away(Application app, ActivityController<Screen> screen, Intent event, long seconds) {
		screen.pause().stop();
		app.sendBroadcast(event);
		shadowOf(Looper.getMainLooper()).idle();
		// time passes: the stored event times move that far into the past
		SharedPreferences sp = app.getSharedPreferences("spInfo", 0);
		for (String key : new String[] {"homeKeyClickedTime", "screenClosedTime"}) {
			sp.edit().putLong(key, sp.getLong(key, 0) - seconds * 1000).commit();
		}
		screen.restart().start().resume();
	}

	public static class Screen extends BaseActivity {
		public int getPermission() { return 0; }
		public void getDataFromBefore() { }
		public void getSavedInstanceState(Bundle savedInstanceState) { }
		public void setLayout() { }
		public void init() { }
		public void setEventListener() { }
		public void initData() { }
		public void loadData() { }
		public void setData() { }
	}
}
