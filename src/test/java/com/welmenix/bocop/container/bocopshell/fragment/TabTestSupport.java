package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthCallback;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.widget.LoginManager;

import java.util.List;
import java.util.concurrent.Callable;

import cfca.mobile.sip.SipBox;

/** Login through base's own login chain, and waiting for the stand-in server's answers. */
public final class TabTestSupport {

	private TabTestSupport() {
	}

	/** The home tabs are process-wide singletons: each test starts with fresh ones. */
	public static void resetTabs() throws Exception {
		for (Object[] f : new Object[][] {{ShellFirstFragment.class, "sFragment"}, {ShellAccountFragment.class, "instance"},
				{ShellFavorateFragment.class, "instance"}, {ShellMoreFragment.class, "instance"}}) {
			java.lang.reflect.Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** As LoginPresenter does: the secure keyboard's password, OAuth token, then LoginManager.login. */
	public static void login(final Activity activity, String user, String password) throws Exception {
		SipBox box = new SipBox(activity);
		box.setText(password);
		final OAuthResponseInfo[] done = new OAuthResponseInfo[1];
		OAuthManager.loginWithBox(activity, user, password, box, new OAuthCallback() {
			@Override
			public void onSuccess(OAuthResponseInfo info) {
				LoginManager.login(activity, info);
				done[0] = info;
			}

			@Override
			public void onFailure(String message) {
				throw new AssertionError(message);
			}

			@Override
			public void onError(ResponseError error) {
				throw new AssertionError(error.getMsgcde() + " " + error.getRtnmsg());
			}

			@Override
			public void onCancel() {
			}
		});
		waitFor(() -> done[0] != null);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static void texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
