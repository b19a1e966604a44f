/*
 * Hosts SMSAndPwdCheckFragment in an otherwise empty layout. The public REQUEST_CODE constant is
 * 1, and onBackPressed calls setResult with RESULT_CANCELED.
 */
package com.welmenix.bocop.container.activity;

import android.app.Activity;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.fragment.SMSAndPwdCheckFragment;

/**
 * 手机短信验证码或支付密码活动界面
 */
public class SMSAndPwdCheckActivity extends BaseActivity {

	public final static int REQUEST_CODE = 1;

	@Override
	public void init() {
		// replace puts a new fragment into empty_content each time init runs.
		getSupportFragmentManager().beginTransaction().replace(R.id.empty_content, new SMSAndPwdCheckFragment()).commit();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_empty_content);
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(Activity.RESULT_CANCELED);
	}

}
