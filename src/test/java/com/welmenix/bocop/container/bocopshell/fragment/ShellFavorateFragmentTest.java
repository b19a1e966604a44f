package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;
import com.welmenix.bocop.container.favor.activity.FavorAppDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer;

/**
 * The 收藏 tab adds an app once the store's detail page handed its package to the system installer
 * and the package is installed; other installs leave the tab as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellFavorateFragmentTest {

	@Test
	public void appInstalledFromTheStoreJoinsTheTab() throws Exception {
		BankServer.start();
		TabTestSupport.resetTabs();
		final ShellHomeActivity home = Robolectric.buildActivity(ShellHomeActivity.class).setup().get();
		home.showTab(2);
		TabTestSupport.waitFor(() -> home.findViewById(R.id.empty) != null);

		// the store's app detail (as the app list's button opens it): download, then install
		Intent open = new Intent().putExtra("appCode", "fund").putExtra("appVersion", "1.0").putExtra("item", 0);
		final FavorAppDetailActivity detail = Robolectric.buildActivity(FavorAppDetailActivity.class, open).setup().get();
		final TextView action = (TextView) detail.findViewById(com.welmenix.bocop.container.favor.R.id.favor_tv_download_install);
		TabTestSupport.waitFor(() -> action.isShown() && "下载".contentEquals(action.getText()));
		detail.findViewById(com.welmenix.bocop.container.favor.R.id.favor_llt_download_install).performClick();
		TabTestSupport.waitFor(() -> action.isShown() && "安装".contentEquals(action.getText()));

		install(home, "com.example.other"); // an install the app did not ask for
		assertFalse(tabTexts(home).contains("基金"));

		detail.findViewById(com.welmenix.bocop.container.favor.R.id.favor_llt_download_install).performClick();
		assertEquals("application/vnd.android.package-archive", shadowOf(detail).getNextStartedActivity().getType());
		install(home, "com.welmenix.fund");
		TabTestSupport.waitFor(() -> tabTexts(home).contains("基金"));
		assertTrue(home.findViewById(R.id.empty).getVisibility() != View.VISIBLE);
	}

	private static void install(ShellHomeActivity home, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(home.getPackageManager()).installPackage(info);
		home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> tabTexts(ShellHomeActivity home) {
		List<String> texts = new ArrayList<String>();
		TabTestSupport.texts(home.findViewById(R.id.sl_views), texts);
		return texts;
	}
}
