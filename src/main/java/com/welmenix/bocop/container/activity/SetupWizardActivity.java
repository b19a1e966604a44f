/*
 * Runs a swipeable intro of pages in a ScrollLayout with one indicator dot per page, and routes
 * the user onward when the start button is pressed. init pairs the i-th dot with the i-th page and
 * registers itself as the page-change listener, so OnViewChange keeps the dots in step with
 * scrolling. startBtnClick sets showNavigation, which the splash screen reads to skip this wizard
 * later.
 */
package com.welmenix.bocop.container.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.more.SetGesturePasswordActivity;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.activity.register.LoginRegisterActivityNEW;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.app.ViewChangeListener;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.welmenix.bocop.container.view.ScrollLayout;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class SetupWizardActivity extends BaseActivity implements ViewChangeListener{

	private Button startBtn;
	
	private ScrollLayout slSplash;
	private LinearLayout llPointSplash;
	
	private ImageView[] imgs;
	// 总的页数
	private int count;
	// 当前页
	private int currentItem;

	private boolean isFromMore;

	@Override
	public int getPermission(){
		return 0;
	}
	@Override
	public void setLayout() {
		this.setContentView(R.layout.activity_setupwizard);
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "needLogin", false);
	}

	@Override
	public void getDataFromBefore() {
		isFromMore = getIntent().getBooleanExtra("fromMore", false);
	}

	@Override
	public void init() {
		startInject();
		// The dot row must hold at least as many ImageView children as there are pages, and there
		// must be at least one page, since imgs[0] is read below.
		count = slSplash.getChildCount();

		imgs = new ImageView[count];
		for (int i = 0; i < count; i++) {
			imgs[i] = (ImageView) llPointSplash.getChildAt(i);
			imgs[i].setEnabled(true);
			imgs[i].setTag(Integer.valueOf(i));
		}
		currentItem = 0;
		// A disabled dot marks the current page; all others stay enabled.
		imgs[currentItem].setEnabled(false);
		slSplash.setOnViewChangeListener(this);
	}

	
	/**
	 * With face ID on, PayWidgetActivity opens and this screen stays; from the More menu it just
	 * closes; otherwise it opens login, gesture-password setup (empty user code) or
	 * HomeLoginActivity, then finishes.
	 */
	public void startBtnClick(View view){
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "showNavigation", true);
		if (IApplication.getInstance().isFaceIdEnabled()){
			startActivity(new Intent(SetupWizardActivity.this,PayWidgetActivity.class));
			Logger.d("startActivity------>PayWidgetActivity");
		}else {
			if(isFromMore){
				finish();
			}else {
				if (IApplication.getInstance().isFaceIdEnabled()){
					startActivity(new Intent(SetupWizardActivity.this,PayWidgetActivity.class));
					Logger.d("startActivity------>PayWidgetActivity");
				}else {
					if(!UserIdProvider.isLoggedIn(this)){
						startActivity(new Intent(SetupWizardActivity.this,LoginRegisterActivityNEW.class));
					}else {
						if("".equals(AppEventLogger.getUserCode())){
							Intent intent = new Intent(SetupWizardActivity.this, SetGesturePasswordActivity.class);
							intent.putExtra("isMore", false);
							startActivity(intent);
						}else {
							Intent intent = new Intent(SetupWizardActivity.this, HomeLoginActivity.class);
							intent.putExtra("fromHome", false);
							startActivity(intent);
						}
					}
				}
				finish();
			}
		}
	}

	@Override
	public void OnViewChange(int view) {
		setcurrentPoint(view);
	}

	// 设置当前的页数
	private void setcurrentPoint(int newPosition) {
		// Ignores out-of-range or unchanged positions; e.g. moving from 0 to 2 re-enables dot 0,
		// disables dot 2 and sets currentItem to 2.
		if ((newPosition < 0) || (newPosition > count - 1) || currentItem == newPosition) {
			return;
		}
		imgs[currentItem].setEnabled(true);
		imgs[newPosition].setEnabled(false);

		currentItem = newPosition;
	}
}
