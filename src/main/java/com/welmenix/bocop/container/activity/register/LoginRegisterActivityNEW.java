/*
 * Hosts the two login fragments in R.id.fl_layout and switches between them with the easy-pay and
 * e-bank buttons. isEbank and mCurrentMode record which fragment is selected, and switchMode sets
 * the button highlights to match. A tap on either button, or the back key, first collapses the
 * user-name list inside the current fragment if it is showing, and only a later tap switches or
 * exits. setLayout clears two flags in the "spInfo" preferences each time the screen is built.
 */
package com.welmenix.bocop.container.activity.register;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.oauth.InsertTokenCriteria;
import com.welmenix.bocop.container.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.InsertTokenService;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class LoginRegisterActivityNEW extends BaseActivity {
	private LoginEasyPayFragment easypayFragment;
	private LoginEbankFragment ebankFragment;
	/**
	 * True while the e-bank fragment is selected; the click handlers read it to skip replacing a
	 * fragment that is already shown.
	 */
	private boolean isEbank = false;
	private Button btnEasyPay;
	private Button btnInternetBank;


	private RelativeLayout mainLayout;
	private ResponseHandler<InsertTokenResponse> insertToken = new InsertTokenHandler(
			this, InsertTokenResponse.class);

	/**
	 * Holds 3 while easy-pay is selected and 4 for e-bank; switchMode turns these values into
	 * button backgrounds.
	 */
	private int mCurrentMode;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		// Keeps the keyboard hidden on entry and resizes the window when it does open, so the
		// login fields stay visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_login_register_new);
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo",
				"isLoginSuccessEbank", false);
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "needLogin", false);
	}

	@Override
	public void init() {
		startInject();
		IApplication.getInstance().setSmsVerified(true);

	}

	@Override
	public void initData() {
		mCurrentMode = 3;
		// Both fragments are built once here and reused by every later switch.
		easypayFragment = new LoginEasyPayFragment();
		ebankFragment = new LoginEbankFragment();
		initUserList();
		// 默认选中一键支付
		checkEasyPayMode();


	}

	/*************** 登录名选择部分 **********************/
	private void initUserList() {
		// Touches anywhere on the main layout go to UserListTouchListener, which is given this
		// activity.
		mainLayout.setOnTouchListener(new UserListTouchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventLogger.log("");
	}

	/**
	 * If a fragment is attached and its user list is open, the tap only closes the list. Otherwise
	 * it switches to easy-pay unless easy-pay is already selected. Example: list open in e-bank
	 * mode, first tap closes the list, second tap switches.
	 */
	public void btnEasyPayClick(View v) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fl_layout);
		if (fragment != null) {
			// Relies on each fragment's view holding lv_login_users.
			View view = fragment.getView().findViewById(R.id.lv_login_users);
			if (view.getVisibility() == View.VISIBLE) {
				goneUserLists();
			} else {
				// 更换为一键支付注册界面
				if (isEbank) {
					checkEasyPayMode();

				} else {
					// 不做处理
				}
			}
		} else {
			// No fragment attached yet, so there is no list to close.
			if (isEbank) {
				checkEasyPayMode();

			} else {
				// 不做处理
			}
		}

	}

	/**
	 * Sets the highlight and flag first, then replaces the fragment.
	 */
	private void checkEasyPayMode() {
		mCurrentMode = 3;
		switchMode(mCurrentMode);
		isEbank = false;
		switchContent(easypayFragment);

	}

	/**
	 * Mirror of btnEasyPayClick for the e-bank side, using mode 4.
	 */
	public void btnInternetBankClick(View v) {

		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fl_layout);
		if (fragment != null) {
			View view = fragment.getView().findViewById(R.id.lv_login_users);
			if (view.getVisibility() == View.VISIBLE) {
				goneUserLists();
			} else {
				// 更换为网银注册部分
				if (!isEbank) {
					mCurrentMode = 4;
					switchMode(mCurrentMode);
					isEbank = true;
					switchContent(ebankFragment);
				} else {
					// 不做处理
				}
			}
		} else {
			if (!isEbank) {
				mCurrentMode = 4;
				switchMode(mCurrentMode);
				isEbank = true;
				switchContent(ebankFragment);
			} else {
				// 不做处理
			}
		}

	}

	/**
	 * 更新view显示状态
	 * 
	 * @param fragment
	 */
	private void switchContent(Fragment fragment) {
		// replace removes whatever fragment is in fl_layout. commit runs asynchronously, so
		// findFragmentById can still return the old fragment until the transaction executes.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_layout, fragment).commit();
	}

	/**
	 * 更新点击按钮显示状态，标识选中状态
	 * 
	 * @param mode
	 */
	private void switchMode(int mode) {
		// Any mode other than 3 or 4 leaves both backgrounds unchanged.
		if (mode == 3) {
			btnEasyPay
					.setBackgroundResource(R.drawable.flat_easypay_login_selected);
			btnInternetBank
					.setBackgroundResource(R.drawable.flat_ebank_login_not_selected);
		} else if (mode == 4) {
			btnEasyPay
					.setBackgroundResource(R.drawable.flat_easypay_login_not_selected);
			btnInternetBank
					.setBackgroundResource(R.drawable.flat_ebank_login_selected);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open user list first; only when no list is showing does it exit the app
		// and bring up the home screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			View lv_login_users = getSupportFragmentManager()
					.findFragmentById(R.id.fl_layout).getView()
					.findViewById(R.id.lv_login_users);
			if (lv_login_users.getVisibility() == View.VISIBLE) {
				goneUserLists();
			} else {
				AppEventLogger.log("");
				((IApplication) getApplication()).getAppManager().exit();
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}
			// Back is consumed in both branches, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 整个界面点击、键盘Back 后隐藏用户名列表
	 */
	final void goneUserLists() {
		// Hides the list and its view_bg_up overlay and resets the selector arrow to point down;
		// each lookup goes through the fragment currently in fl_layout.
		View lv_login_users = getSupportFragmentManager()
				.findFragmentById(R.id.fl_layout).getView()
				.findViewById(R.id.lv_login_users);
		lv_login_users.setVisibility(View.GONE);
		View view_bg_up = getSupportFragmentManager()
				.findFragmentById(R.id.fl_layout).getView()
				.findViewById(R.id.view_bg_up);
		view_bg_up.setVisibility(View.GONE);
		ImageView imageView = (ImageView) getSupportFragmentManager()
				.findFragmentById(R.id.fl_layout).getView()
				.findViewById(R.id.iv_select_name);
		imageView.setImageDrawable(getResources().getDrawable(
				R.drawable.flat_icon_arrow_down));
	}

	/**
	 * Returns {x, y, width, height}. x and y are screen coordinates, and the size comes from
	 * re-measuring with UNSPECIFIED, so it is the view's natural size and ignores parent limits.
	 * Example: a view at (40, 300) whose content needs 200x48 gives {40, 300, 200, 48}.
	 */
	public int[] getLocation(View v) {

		int[] location = new int[4];
		int[] location2 = new int[2];

		v.getLocationOnScreen(location2);
		location[0] = location2[0];
		location[1] = location2[1];

		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		v.measure(w, h);

		location[2] = v.getMeasuredWidth();
		location[3] = v.getMeasuredHeight();
		Logger.e(location[0] + "," + location[1] + "," + location[2] + ","
				+ location[3]);
		return location;
	}

	private void requestInserttoken() {
		InsertTokenCriteria insertTokenCriteria = new InsertTokenCriteria();
		insertTokenCriteria.setUserid(UserIdProvider.getUserId(this));
		insertTokenCriteria.setToken("");
		InsertTokenService.insertToken(this, insertTokenCriteria, insertToken);
	}
}
