package com.welmenix.bocop.container.activity.ebank;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.utils.SessionUtils;
import com.welmenix.bocop.container.utils.StringUtils;

/**
 * Confirmation screen after binding; shows both account identifiers masked and leads to the home
 * page.
 */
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
		userId = UserIdProvider.getUserId(this);
		// Same user-info lookup that BindBankCardActivity sends as the online-banking login name.
		eBankId = UserIdProvider.getUserInfo(this, 4);
	}

	@Override
	public void setData() {
		accountA.setText(StringUtils.maskAccount(userId));
		accountB.setText(StringUtils.maskAccount(eBankId));
	}

	@Override
	public void setEventListener() {
		enterHomeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter_home_btn:
			// Home opens first, then the two earlier binding screens are popped by simple class
			// name and this one finishes, so back does not lead into the finished flow.
			SessionUtils.enterHome(BindCustomerSuccessActivity.this, false);
			IApplication application = (IApplication) getApplication();
			application.getHelper().popActivity(CustomerInfoActivity.class.getSimpleName());
			application.getHelper().popActivity(BindBankCardActivity.class.getSimpleName());
			finish();
			break;
		default:
			break;
		}
	}
}
