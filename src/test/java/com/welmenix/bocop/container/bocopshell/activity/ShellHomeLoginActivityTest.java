package com.welmenix.bocop.container.bocopshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 手势登录：画对进入首页；连错五次清掉手势密码、退出登录并打开登录页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellApplication.class)
public class ShellHomeLoginActivityTest {

	private ShellHomeLoginActivity activity;

	@Before
	public void loggedInWithGesture() {
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginCurrentEasyPayUserId", "u100");
		SecurePrefs.setLoginCookie("cookie");
		SecurePrefs.setGesturePassword("0,1,2,5");
		activity = Robolectric.buildActivity(ShellHomeLoginActivity.class,
				new Intent().putExtra("fromHome", false)).setup().get();
	}

	@Test
	public void rightPatternOpensHome() {
		draw(0, 1, 2, 5);
		assertEquals(ShellHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fiveWrongPatternsLogOut() {
		for (int i = 0; i < 4; i++) {
			draw(0, 3, 6, 7);
			assertFalse(activity.isFinishing());
		}
		draw(0, 3, 6, 7);
		assertEquals("", SecurePrefs.getGesturePassword());
		assertFalse(SessionStore.isLoggedIn(RuntimeEnvironment.getApplication()));
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertNotNull(login);
		assertEquals("LoginActivity", login.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertTrue(activity.isFinishing());
	}

	/** 依次划过3x3格子里的几个点 */
	private void draw(int... cells) {
		View view = activity.findViewById(R.id.locus_pass_word_view);
		// 九个点在第一次绘制时排好位置
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			float x = view.getWidth() * (2 * (cells[i] % 3) + 1) / 6f;
			float y = view.getHeight() * (2 * (cells[i] / 3) + 1) / 6f;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == cells.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
