/*
 * Help pages, started by the splash screen while showNavigation is unset or opened with fromMore.
 * A ShellScrollLayout holds the pages, and a row of dot ImageViews marks the current one, with the
 * disabled dot standing for the current page. The scroll layout reports page changes through
 * onProgress. The start button records showNavigation so that ShellSplashActivity no longer routes
 * here, then moves on to the pay widget, back to the caller or to the home screen.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApplication;
import com.welmenix.bocop.container.bocopshell.engine.ProgressCallback;
import com.welmenix.bocop.container.bocopshell.view.ShellScrollLayout;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 启动帮助页面
 */
public class ShellSetupWizardActivity extends BaseActivity implements
		View.OnClickListener, ProgressCallback {

	private ShellScrollLayout scrollLayout;

	private LinearLayout pointLayout;

	private ImageView[] pointViews;

	private int pageCount; // 总的页数
	private int currentPage; // 当前页

	private boolean fromMore;

	private Button startButton; // 开始使用

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.shell_activity_setupwizard);
		// Writes needLogin false, the same as ShellSplashActivity.setLayout.
		SharedPreferenceUtils.setBooleanDataIntoSP(
				"spInfo", "needLogin", false);
		scrollLayout = (ShellScrollLayout) findViewById(R.id.sl_splash);
		pointLayout = (LinearLayout) findViewById(R.id.ll_point_splash);
		startButton = (Button) findViewById(R.id.start_btn);
		startButton.setOnClickListener(this);
	}

	/*
	 * 是不是从 更多功能点进来的
	 */
	@Override
	public void getDataFromBefore() {
		fromMore = getIntent().getBooleanExtra("fromMore", false);
	}

	@Override
	public void init() {
		// Relies on the views found in setLayout. It needs at least one page and at least
		// pageCount ImageView children in pointLayout, one dot per page, and each dot gets its own
		// index as its tag.
		pageCount = scrollLayout.getChildCount();
		pointViews = new ImageView[pageCount];
		ImageView imgView = null;
		for (int i = 0; i < pageCount; i++) {
			imgView = (ImageView) pointLayout.getChildAt(i);
			pointViews[i] = imgView;
			pointViews[i].setEnabled(true);
			pointViews[i].setTag(i);
		}
		currentPage = 0; // 当前第一页
		pointViews[currentPage].setEnabled(false); // 禁用第一个点
		scrollLayout.setOnProgressListener(this);

	}

	@Override
	public void onProgress(int index) {
		setCurrentPoint(index);

	}

	private void setCurrentPoint(int index) {
		// Example: with 3 pages and currentPage 0, onProgress(2) re-enables dot 0, disables dot 2
		// and stores 2. A later onProgress(3), or a repeat of 2, changes nothing.
		if (index < 0 || index > pageCount - 1 || currentPage == index) {
			return;
		}
		pointViews[currentPage].setEnabled(true);
		pointViews[index].setEnabled(false);
		currentPage = index;
	}

	@Override
	public void onClick(View v) {
		if (v == startButton) {
			SharedPreferenceUtils.setBooleanDataIntoSP(
					"spInfo", "showNavigation", true);
			// With the pay widget on, PayWidgetActivity is started and this screen stays open.
			// With fromMore set, the wizard only closes. Otherwise the home screen is started and
			// the wizard finishes.
			if (ShellApplication.getInstance().isPayWidget()) {
				startActivity(new Intent(ShellSetupWizardActivity.this,
						PayWidgetActivity.class));
				Logger.d("startActivity------>PayWidgetActivity");
			} else if (fromMore) {
				finish();
			} else {
				if (ShellApplication.getInstance().isPayWidget()) {
					startActivity(new Intent(ShellSetupWizardActivity.this,
							PayWidgetActivity.class));
					Logger.d("startActivity------>PayWidgetActivity");
				} else {
					// The extra fromHome false is added only when the stored gesture password is
					// not the empty string; ShellHomeActivity is the target either way.
					if ("".equals(SecurePrefs.getGesturePassword())) {
						// 跳转到首页
						startActivity(new Intent(ShellSetupWizardActivity.this,
								ShellHomeActivity.class));
					} else {
						Intent intent = new Intent(
								ShellSetupWizardActivity.this,
								ShellHomeActivity.class);
						intent.putExtra("fromHome", false);
						startActivity(intent);

					}
				}
				finish();
			}
		}
	}
}
