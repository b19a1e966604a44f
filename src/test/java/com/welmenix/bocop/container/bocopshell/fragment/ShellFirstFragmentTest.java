package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.base.nav.ModuleRegistry;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;
import com.welmenix.bocop.container.loc.activity.LocationActivity;
import com.welmenix.bocop.container.remote.activity.RemoteActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppFinancialActivity;
import com.welmenix.bocop.container.trans.mvp.view.TransAccountActivity;
import com.welmenix.bocop.container.wave.activity.WavePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bankserver.BankServer;

/**
 * The home grid's cells lead to the feature modules' protocol names. Those modules are not in
 * the build yet, so a module that answers them is registered the way ModuleRegistry registers one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellFirstFragmentTest {

	static final List<String> routed = new ArrayList<String>();

	public static class FeatureModule extends AppModule {
		@Override
		public String getModuleName() {
			return "FeatureModule";
		}

		@Override
		public String[] getRedirectProtocols() {
			return new String[] {"PayAaReceiptActivity", "NfcReadActivity"};
		}

		@Override
		public Intent dealRedirectProtocol(Context context, String protocolUrl, HashMap<String, String> params) {
			routed.add(protocolUrl + (params.containsKey("type") ? " type=" + params.get("type") : "")
					+ (params.containsKey("info") ? " info" : ""));
			return null;
		}

		@Override
		public void initSync() {
		}

		@Override
		public void initAsync() {
		}
	}

	@Test
	public void gridCellsRouteToTheirFeatures() throws Exception {
		BankServer.start();
		TabTestSupport.resetTabs();
		Method register = ModuleRegistry.class.getDeclaredMethod("registerModule", AppModule.class);
		register.setAccessible(true);
		register.invoke(null, new FeatureModule());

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
		routed.clear();
		grid.performItemClick(null, 15, 15);
		assertEquals("[NfcReadActivity type=1]", routed.toString());

		// cells that need the default card ask the server for the card list first
		routed.clear();
		grid.performItemClick(null, 1, 1);
		TabTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(TransAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 4, 4);
		TabTestSupport.waitFor(() -> routed.size() == 1);
		assertEquals("[PayAaReceiptActivity]", routed.toString());
		home.findViewById(R.id.tab_pay).performClick();
		TabTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(WavePayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.getSharedPreferences("spInfo", Context.MODE_PRIVATE).getBoolean("hideReserveMsg", false));
	}
}
