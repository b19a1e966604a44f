/*
 * Confirmation screen after binding. It shows the easy-pay user id and the e-bank uid from
 * SessionStore, each masked by EbankMask.maskAccount. The enter-home button moves on through
 * LoginManager, then closes the customer-info screen, the card-binding screen and this one.
 */
package com.welmenix.bocop.container.activity.ebank;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.LoginManager;

public class BindCustomerSuccessActivity extends BaseActivity implements View.OnClickListener {

	private String userId;
	private String eBankId;
	private Button enterHomeBtn; // 进入我行主页按钮
	private TextView accountA;
	private TextView accountB;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_ebank_bind_customer_success);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(getResources().getString(R.string.bind_customer_success_title));

		enterHomeBtn = (Button) findViewById(R.id.enter_home_btn);
		accountA = (TextView) findViewById(R.id.bind_success_account_a);
		accountB = (TextView) findViewById(R.id.bind_success_account_b);
	}

	@Override
	public void initData() {
		// Both ids are read here and masked for display in setData, which depends on these fields
		// being set first.
		userId = SessionStore.getCurrentEasyPayUserId(this);
		eBankId = SessionStore.getUid(this);
	}

	@Override
	public void setData() {
		accountA.setText(EbankMask.maskAccount(userId));
		accountB.setText(EbankMask.maskAccount(eBankId));
	}

	@Override
	public void setEventListener() {
		enterHomeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter_home_btn:
			// Navigation starts first. The earlier flow screens are then finished by simple class
			// name through the application's activity manager, and this screen finishes last.
			LoginManager.navigateAfterLogin(BindCustomerSuccessActivity.this, false);
			BaseApplication application = (BaseApplication) getApplication();
			application.getActivityManager().finishActivity(CustomerInfoActivity.class.getSimpleName());
			application.getActivityManager().finishActivity(BindBankCardActivity.class.getSimpleName());
			finish();
			break;
		default:
			break;
		}
	}
}
