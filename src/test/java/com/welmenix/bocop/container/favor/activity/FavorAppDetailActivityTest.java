package com.welmenix.bocop.container.favor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.container.favor.R;
import com.welmenix.bocop.container.favor.bean.FavorAppDetailResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 应用详情：按应用编号取详情，再取安装包地址交给下载控件；详情页记下待安装的应用，装好后收藏页据此放入图标。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FavorAppDetailActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void detailLeadsToTheApkOfTheApp() {
		Intent intent = new Intent().putExtra("appCode", "fund").putExtra("appVersion", "1.0");
		FavorAppDetailActivity activity = Robolectric.buildActivity(FavorAppDetailActivity.class, intent).setup().get();
		LoginActivityTest.waitFor(() -> activity.findViewById(R.id.favor_sv_mode_success).getVisibility() == View.VISIBLE);
		assertEquals("基金|com.welmenix.fund", activity.appNameView.getText() + "|" + activity.packageName);
		assertEquals("com.welmenix.fund", PageScrollState.installingItem.getApp().getPakagename());
	}

	@Test
	public void detailWithoutAnAppUrlLeavesTheLoadingPage() {
		Intent intent = new Intent().putExtra("appCode", "fund").putExtra("appVersion", "1.0");
		FavorAppDetailActivity activity = Robolectric.buildActivity(FavorAppDetailActivity.class, intent).setup().get();
		activity.setViewState(FavorAppDetailActivity.STATE_LOADING);
		new DetailImageLoadListener(new DetailResponseCallback(activity, FavorAppDetailResponse.class), "")
				.onLoadingComplete("logo.png", null, null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.favor_sv_mode_success).getVisibility());
	}
}
