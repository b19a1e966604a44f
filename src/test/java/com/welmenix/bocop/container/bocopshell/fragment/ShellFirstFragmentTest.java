package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;
import com.welmenix.bocop.container.loc.activity.LocationActivity;
import com.welmenix.bocop.container.nfc.activity.NfcReadActivity;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaReceiptActivity;
import com.welmenix.bocop.container.remote.activity.RemoteActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppFinancialActivity;
import com.welmenix.bocop.container.trans.mvp.view.TransAccountActivity;
import com.welmenix.bocop.container.wave.activity.WavePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/**
 * The home grid's cells lead to the feature modules' screens, through the modules' protocol names.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellFirstFragmentTest {

	@Test
	public void gridCellsRouteToTheirFeatures() throws Exception {
		BankServer.start();
		TabTestSupport.resetTabs();

		final ShellHomeActivity home = Robolectric.buildActivity(ShellHomeActivity.class).setup().get();
		TabTestSupport.login(home, "zhangsan01", "abc12345");
		home.showTab(0);
		TabTestSupport.waitFor(() -> home.findViewById(R.id.fav_app_grid) != null);
		GridView grid = (GridView) home.findViewById(R.id.fav_app_grid);
		assertEquals(18, grid.getAdapter().getCount());

		// the remote, location and sub-app modules are built: their screens open
		grid.performItemClick(null, 0, 0);
		assertEquals(RemoteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 11, 11);
		assertEquals(LocationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 12, 12);
		assertEquals(SubAppFinancialActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// the NFC module is built: IC卡读取 opens its read screen as a read (type 1)
		grid.performItemClick(null, 15, 15);
		Intent nfc = shadowOf(home).getNextStartedActivity();
		assertEquals(NfcReadActivity.class.getName(), nfc.getComponent().getClassName());
		assertEquals(1, nfc.getIntExtra("type", 0));

		// cells that need the default card ask the server for the card list first
		grid.performItemClick(null, 1, 1);
		TabTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(TransAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 4, 4);
		TabTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(PayAaReceiptActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.tab_pay).performClick();
		TabTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(WavePayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.getSharedPreferences("spInfo", Context.MODE_PRIVATE).getBoolean("hideReserveMsg", false));
	}
}
