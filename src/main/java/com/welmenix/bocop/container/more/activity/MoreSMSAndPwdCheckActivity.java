/*
 * Hosts MoreSMSAndPwdCheckFragment in an otherwise empty layout: init puts a new fragment into the
 * empty_content container, and a back press sets the result to RESULT_CANCELED after the
 * superclass handles back.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.fragment.MoreSMSAndPwdCheckFragment;

/**
 * 短信校验看未来的activity 实质就是包了一层fragment
 * 
 * @类名 MoreSMSAndPwdCheckActivity
 */
public class MoreSMSAndPwdCheckActivity extends BaseActivity {

	@Override
	public void init() {
		MoreSMSAndPwdCheckFragment fragment = new MoreSMSAndPwdCheckFragment();
		// Using replace rather than add leaves only this fragment in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.empty_content, fragment).commit();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.more_activity_empty_content);
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
	}

}
