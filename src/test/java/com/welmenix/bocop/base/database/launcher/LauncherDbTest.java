package com.welmenix.bocop.base.database.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourites tab's store: container.db positions (LauncherDb, paged by AppPositionManager) and
 * the app-list cache (FavAppDao).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherDbTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static List<String> codes(List<AppPosition> page) {
		List<String> out = new ArrayList<String>();
		for (AppPosition p : page) {
			out.add(p.getAppCode() + ":" + p.getGroup());
		}
		return out;
	}

	@Test
	public void appsFillPagesOfTwelveWithTheAddButtonLast() {
		AppPositionManager.initialize(context);
		AppPositionManager.initialize(context);
		assertEquals(Arrays.asList("999999:9"), codes(AppPositionManager.pages.get(0)));

		for (int i = 1; i <= 12; i++) {
			LauncherApp app = new LauncherApp();
			app.setAppcode("A" + i);
			app.setName("应用" + i);
			app.setPakagename("pkg.a" + i);
			AppPositionManager.insertApp(context, app);
			AppPositionManager.insertPosition(context, app);
		}
		AppPositionManager.reloadPages(context);
		AppPositionManager.loadAllApps(context);
		assertEquals(2, AppPositionManager.pageCount);
		assertEquals("A1:1", codes(AppPositionManager.pages.get(0)).get(0));
		assertEquals("A12:1", codes(AppPositionManager.pages.get(0)).get(11));
		assertEquals(Arrays.asList("999999:9"), codes(AppPositionManager.pages.get(1)));
		assertEquals("pkg.a5", AppPositionManager.appsByCode.get("A5").getPakagename());

		// an uninstalled app leaves both tables (RemoveUninstalledAppsTask)
		LauncherDb db = new LauncherDb(context);
		db.open();
		db.deleteAppInfoByCode("A1");
		db.deletePositionByAppCode("A1");
		db.close();
		AppPositionManager.reloadPages(context);
		AppPositionManager.loadAllApps(context);
		assertEquals(1, AppPositionManager.pageCount);
		assertEquals("A2:1", codes(AppPositionManager.pages.get(0)).get(0));
		assertEquals("999999:9", codes(AppPositionManager.pages.get(0)).get(11));
		assertNull(AppPositionManager.appsByCode.get("A1"));

		// saved order: apps take their list index, the add button keeps its place
		List<AppPosition> order = new ArrayList<AppPosition>(AppPositionManager.pages.get(0));
		AppPosition first = order.remove(0);
		order.add(order.size() - 1, first);
		db.open();
		db.savePositions(0, order);
		db.close();
		AppPositionManager.reloadPages(context);
		List<String> page = codes(AppPositionManager.pages.get(0));
		assertEquals("A3:1", page.get(0));
		assertEquals("A2:1", page.get(10));
		assertEquals("999999:9", page.get(11));
	}

	@Test
	public void appListCacheIsReplacedByTheServerList() {
		FavAppDao dao = new FavAppDao(context);
		dao.saveAll(Arrays.asList(entity("k1", "旧名"), entity("k2", "二")));
		dao.deleteAll();
		dao.saveAll(Arrays.asList(entity("k1", "新名"), entity("k3", "三"), entity("k3", "三改")));
		List<FavAppEntity> all = dao.queryAll();
		assertEquals(2, all.size());
		assertEquals("新名", dao.queryByClientKey("k1").getName());
		assertEquals("三改", dao.queryByClientKey("k3").getName());
		assertNull(dao.queryByClientKey("k2"));
	}

	private static FavAppEntity entity(String key, String name) {
		return new FavAppEntity(name, "", "", "", "", "", "", 3, "1M", "1", "1.0", key, "pkg." + key);
	}
}
