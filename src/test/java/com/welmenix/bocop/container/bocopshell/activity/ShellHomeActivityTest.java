package com.welmenix.bocop.container.bocopshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.service.GoPushService;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApplication;
import com.welmenix.bocop.container.bocopshell.fragment.ShellAccountFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFavorateFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFirstFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellMoreFragment;
import com.welmenix.bocop.container.bocopshell.fragment.TabTestSupport;

import org.junit.Test;

import bankserver.BankServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 首页：四个tab，点哪个就只显示哪个页面
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellApplication.class)
public class ShellHomeActivityTest {

	@Test
	public void fourTabsSwitchTheShownPage() {
		BankServer.start();
		ShellHomeActivity home = Robolectric.setupActivity(ShellHomeActivity.class);
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tab_bar_view);
		assertEquals(4, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());
		for (int index : new int[] {2, 3, 1, 0}) {
			tabs.getChildAt(index).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(index, BaseApplication.getInstance().getCurrentIndex());
			Fragment shown = home.getCurrentFragment();
			assertTrue(shown.isAdded() && !shown.isHidden());
			assertEquals(1, shownFragments(home));
			for (int i = 0; i < 4; i++) {
				assertEquals(i == index, tabs.getChildAt(i).isSelected());
			}
		}
		assertFalse(home.isFinishing());
	}

	@Test
	public void leavingMoreTabPausesItSoItsMessageDotStopsListening() throws Exception {
		BankServer.start();
		TabTestSupport.resetTabs();
		ShellHomeActivity home = Robolectric.buildActivity(ShellHomeActivity.class).setup().get();
		TabTestSupport.login(home, "zhangsan01", "abc12345");
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tab_bar_view);
		tabs.getChildAt(3).performClick();
		TabTestSupport.waitFor(() -> home.findViewById(R.id.more_new_msg) != null);
		View newMsgDot = home.findViewById(R.id.more_new_msg);
		// 离开"更多"时它暂停，不再收新消息广播；回到"更多"时按新消息标记显示
		tabs.getChildAt(0).performClick();
		PushMessage message = new PushMessage();
		message.mid = System.currentTimeMillis() * 10000;
		message.mtype = 1;
		message.msg = "新消息";
		home.sendBroadcast(new Intent(GoPushService.ACTION_GET_ONLINE_MSG).setPackage(home.getPackageName())
				.putExtra(GoPushService.ONLINE_Extra, message));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, newMsgDot.getVisibility());
		tabs.getChildAt(3).performClick();
		assertEquals(View.VISIBLE, newMsgDot.getVisibility());
	}

	private static int shownFragments(ShellHomeActivity home) {
		int n = 0;
		for (Fragment f : new Fragment[] {ShellFirstFragment.getInstance(), ShellAccountFragment.getInstance(),
				ShellFavorateFragment.getInstance(), ShellMoreFragment.getInstance()}) {
			if (f.isAdded() && !f.isHidden()) {
				n++;
			}
		}
		return n;
	}
}
