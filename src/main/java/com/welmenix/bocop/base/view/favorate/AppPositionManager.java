package com.welmenix.bocop.base.view.favorate;

import android.content.Context;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.database.launcher.LauncherDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏夹数据：按appcode索引的应用，以及按页切分的位置列表（每页12个，与数据库升级时的 tid/12 分页一致）。
 * “新增”按钮是 appcode 999999 的应用，位置固定为 2147483646，因而总在最后一页末尾。
 */
public class AppPositionManager {
	public static final String ADD_APP_CODE = "999999";
	static final int PAGE_SIZE = 12;

	public static Map<String, LauncherApp> appsByCode;
	public static List<List<AppPosition>> pages = new ArrayList<List<AppPosition>>();
	public static int pageCount = 0;

	/**
	 * 首次使用时写入“新增”按钮，然后载入位置和应用。
	 */
	public static synchronized void initialize(Context context) {
		LauncherDb db = new LauncherDb(context);
		db.open();
		if (!db.hasPositionInfo()) {
			LauncherApp add = new LauncherApp();
			add.setAppcode(ADD_APP_CODE);
			db.insertLauncherApp(context, add);
			AppPosition position = new AppPosition();
			position.setAppCode(ADD_APP_CODE);
			position.setPosition(Integer.MAX_VALUE - 1);
			db.insertPosition(position);
		}
		db.close();
		reloadPages(context);
		loadAllApps(context);
	}

	public static synchronized void reloadPages(Context context) {
		LauncherDb db = new LauncherDb(context);
		db.open();
		List<AppPosition> positions = db.getPositions();
		db.close();
		List<List<AppPosition>> newPages = new ArrayList<List<AppPosition>>();
		for (int i = 0; i < positions.size(); i += PAGE_SIZE) {
			newPages.add(new ArrayList<AppPosition>(positions.subList(i, Math.min(i + PAGE_SIZE, positions.size()))));
		}
		if (newPages.isEmpty()) {
			newPages.add(new ArrayList<AppPosition>());
		}
		pages = newPages;
		pageCount = newPages.size();
	}

	public static synchronized void loadAllApps(Context context) {
		LauncherDb db = new LauncherDb(context);
		db.open();
		Map<String, LauncherApp> apps = new HashMap<String, LauncherApp>();
		for (LauncherApp app : db.getLauncherApps()) {
			apps.put(app.getAppcode(), app);
		}
		db.close();
		appsByCode = apps;
	}

	public static synchronized void insertApp(Context context, LauncherApp app) {
		LauncherDb db = new LauncherDb(context);
		db.open();
		db.insertLauncherApp(context, app);
		db.close();
		if (appsByCode != null) {
			appsByCode.put(app.getAppcode(), app);
		}
	}

	public static synchronized void updateApp(Context context, LauncherApp app) {
		LauncherDb db = new LauncherDb(context);
		db.open();
		db.updateLauncherApp(context, app);
		db.close();
		if (appsByCode != null) {
			appsByCode.put(app.getAppcode(), app);
		}
	}

	/**
	 * 新应用排在现有应用之后（“新增”按钮之前）。
	 */
	public static synchronized void insertPosition(Context context, LauncherApp app) {
		LauncherDb db = new LauncherDb(context);
		db.open();
		AppPosition position = new AppPosition();
		position.setAppCode(app.getAppcode());
		position.setGroup(1);
		position.setPosition(db.getMaxPosition() + 1);
		db.insertPosition(position);
		db.close();
	}
}
