/*
 * Gesture unlock screen. It reads fromHome from the starting intent and finds the pattern view and
 * its two text views. Drawn patterns go to PasswordInputListener and forgot-password clicks go to
 * ForgetPasswordListener, which work on this activity's package-level fields. The back key sends
 * the user to the launcher instead of leaving this screen.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;
import com.welmenix.bocop.container.R;

/**
 * 手势登陆界面
 */
public class ShellHomeLoginActivity extends BaseActivity {

	LocusPassWordView passwordView;
	/**
	 * 未设置密码提示
	 */
	TextView noPasswordTip;
	/**
	 * 忘记密码提示
	 */
	private TextView forgetPasswordView;

	/**
	 * Boxed value taken from the "fromHome" extra, with false as the default. When it is true, a
	 * correct pattern only finishes this screen.
	 */
	Boolean fromHome;
	/**
	 * 密码输入剩余次数
	 */
	int remainingAttempts = 5;

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void getDataFromBefore() {
		fromHome = getIntent().getBooleanExtra("fromHome", false);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.shell_activity_login_gesture);
	}

	@Override
	public void init() {
		noPasswordTip = (TextView) findViewById(R.id.tv_no_set_password);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		passwordView = (LocusPassWordView) findViewById(R.id.locus_pass_word_view);
		passwordView.setInputMode(true);
	}

	@Override
	public void setEventListener() {
		forgetPasswordView.setOnClickListener(forgetListener);
		passwordView.setInputCallback(new PasswordInputListener(this));
	}

	/**
	 * 忘记密码
	 */
	private View.OnClickListener forgetListener = new ForgetPasswordListener(
			this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 当处于登陆页面的时候按返回键会退到后台，而不是直接退出应用。
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Starts the launcher's home screen in a new task rather than finishing this activity,
			// so the gesture screen stays in its task.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			retValue = true;

		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

}
