package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ShellMoreFragmentTest {

	@Test
	public void gestureRowOpensTheGestureScreenFromMore() throws Exception {
		BankServer.start();
		TabTestSupport.resetTabs();
		final ShellHomeActivity home = Robolectric.buildActivity(ShellHomeActivity.class).setup().get();
		TabTestSupport.login(home, "zhangsan01", "abc12345");

		home.showTab(3);
		TabTestSupport.waitFor(() -> home.findViewById(R.id.more_layout_gesture) != null
				&& "张三".contentEquals(((TextView) home.findViewById(R.id.more_selfmessage_account_name)).getText()));
		assertEquals("100000001", ((TextView) home.findViewById(R.id.more_selfmessage_account_userid)).getText().toString());

		home.findViewById(R.id.more_layout_gesture).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SetGesturePasswordActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("isMore", false));
	}
}
