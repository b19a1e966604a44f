package com.welmenix.bocop.container.favor.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.container.favor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 应用商店（收藏页的“+”打开）：各分类的应用列表由服务端按分类取来，每行写出应用名和下载人数。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FavorAppListActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void hotTabListsItsAppsWithTheirDownloads() {
		AppPositionManager.loadAllApps(RuntimeEnvironment.getApplication()); // as the 收藏 tab has done before
		FavorAppListActivity activity = Robolectric.buildActivity(FavorAppListActivity.class).setup().get();
		ListView good = (ListView) activity.findViewById(R.id.lv_fav1);
		LoginActivityTest.waitFor(() -> good.getAdapter().getCount() > 0);
		activity.findViewById(R.id.favor_tv_app_hot).performClick();
		ListView hotList = (ListView) activity.findViewById(R.id.lv_fav2);
		ListAdapter hot = hotList.getAdapter();
		LoginActivityTest.waitFor(() -> hot.getCount() > 0);
		View row = hot.getView(0, null, hotList);
		assertEquals("基金|2048人下载", ((TextView) row.findViewById(R.id.favor_tv_app_name)).getText() + "|"
				+ ((TextView) row.findViewById(R.id.favor_tv_app_download)).getText());
	}

	@Test
	public void hotListAnsweredAfterSwitchingToNewestFillsTheHotTab() {
		AppPositionManager.loadAllApps(RuntimeEnvironment.getApplication());
		FavorAppListActivity activity = Robolectric.buildActivity(FavorAppListActivity.class).setup().get();
		activity.findViewById(R.id.favor_tv_app_hot).performClick();
		activity.findViewById(R.id.favor_tv_app_newest).performClick(); // the hot list is still on its way
		ListAdapter hot = ((ListView) activity.findViewById(R.id.lv_fav2)).getAdapter();
		ListAdapter newest = ((ListView) activity.findViewById(R.id.lv_fav3)).getAdapter();
		LoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() > 0 && hot.getCount() + newest.getCount() > 0);
		assertEquals("1|0", hot.getCount() + "|" + newest.getCount());
		assertEquals(2, ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild());
	}
}
