package com.welmenix.bocop.container.favor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.container.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 我的收藏：已安装的收藏应用按位置排在格子里；拖一个图标到相邻图标上停留，两者交换位置并存库。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FavorateActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	private static void favourite(Context context, String code, String name, String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(context.getPackageManager()).installPackage(info);
		LauncherApp app = new LauncherApp();
		app.setAppcode(code);
		app.setName(name);
		app.setPakagename(pkg);
		app.setInstall(true);
		AppPositionManager.insertApp(context, app);
		AppPositionManager.insertPosition(context, app);
	}

	private static String name(View item) {
		return ((TextView) item.findViewById(R.id.txt_appInfo)).getText().toString();
	}

	private static void touch(View grid, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void showsFavouritesAndADragSwapsTwo() {
		Context context = RuntimeEnvironment.getApplication();
		AppPositionManager.initialize(context);
		favourite(context, "fund", "基金", "com.welmenix.fund");
		favourite(context, "forex", "外汇", "com.welmenix.forex");

		FavorateActivity activity = Robolectric.buildActivity(FavorateActivity.class).setup().get();
		// 两个应答（精品推荐写入应用缓存、收藏版本）回来后页面各重建一次，之后再拖动
		LoginActivityTest.waitFor(() -> !activity.appDb.queryAll().isEmpty());
		long until = System.currentTimeMillis() + 1000;
		LoginActivityTest.waitFor(() -> System.currentTimeMillis() > until);
		assertEquals(3, activity.gridView.getChildCount());
		assertEquals("基金", name(activity.gridView.getChildAt(0)));
		assertEquals("外汇", name(activity.gridView.getChildAt(1)));
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

		// 长按第一个图标，拖到第二个图标的边上（不到中心）停留
		View grid = activity.gridView;
		View first = activity.gridView.getChildAt(0);
		int w = first.getWidth();
		float y = first.getTop() + first.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		activity.gridView.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, first.getLeft() + w / 2f, y, 0));
		activity.gridView.getOnItemLongClickListener().onItemLongClick(activity.gridView, first, 0, 0);
		touch(grid, MotionEvent.ACTION_MOVE, first.getLeft() + w / 2f + w * 0.3f, y);
		touch(grid, MotionEvent.ACTION_MOVE, first.getLeft() + w / 2f + w * 0.65f, y);
		// 停留300ms后目标图标移向拖动项的格子，动画画完时两项交换
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		LoginActivityTest.waitFor(() -> {
			grid.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return "forex".equals(AppPositionManager.pages.get(0).get(0).getAppCode());
		});
		touch(grid, MotionEvent.ACTION_UP, first.getLeft() + w / 2f + w * 0.65f, y);

		AppPositionManager.reloadPages(context);
		assertEquals("forex", AppPositionManager.pages.get(0).get(0).getAppCode());
		assertEquals("fund", AppPositionManager.pages.get(0).get(1).getAppCode());
	}
}
