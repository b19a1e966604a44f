package com.welmenix.bocop.container.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 浏览器页：按 url/title 打开网页；通用浏览器的后退键无历史时关闭页面，下拉刷新页下拉松手重新加载。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonBrowserActivityTest {

	@Test
	public void commonBrowserOpensTheUrlAndClosesOnBack() {
		Intent intent = new Intent().putExtra("url", "https://example.com/a.html").putExtra("title", "示例网页");
		CommonBrowserActivity activity = Robolectric.buildActivity(CommonBrowserActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.activity_browser_webview);
		assertEquals("https://example.com/a.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("示例网页", activity.getTitlebarView().getTextView().getText().toString());

		activity.findViewById(R.id.activity_browser_toolbar_btn_refresh).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		activity.getTitlebarView().getLeftBtn().performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pullDownReloadsThePage() {
		Intent intent = new Intent().putExtra("url", "https://example.com/b.html").putExtra("title", "理财");
		PullToRefreshWebViewActivity activity = Robolectric.buildActivity(PullToRefreshWebViewActivity.class, intent)
				.setup().get();
		WebView web = activity.pwebView.getRefreshableView();
		assertEquals("https://example.com/b.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("理财", activity.getTitlebarView().getTextView().getText().toString());

		long t = SystemClock.uptimeMillis();
		for (float[] e : new float[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			activity.pwebView.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
		}
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}
}
