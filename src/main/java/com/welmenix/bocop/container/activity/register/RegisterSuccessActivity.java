package com.welmenix.bocop.container.activity.register;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.R;

/**
 * 注册成功：显示注册的用户名，完成后关闭注册流程的各页面，回到开始注册的地方登录
 */
public class RegisterSuccessActivity extends BaseActivity implements OnClickListener {

	private RegisterInfoTransfer registerInfo;
	private Button btnFinish;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_register_success);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		registerInfo = (RegisterInfoTransfer) getIntent().getSerializableExtra("RegisterInfo");
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.register_success_title);
		getTitlebarView().getLeftBtn().setOnClickListener(this);
		btnFinish = (Button) findViewById(R.id.btn_register_finish);
		btnFinish.setOnClickListener(this);
		if (registerInfo != null) {
			((TextView) findViewById(R.id.tv_register_user)).setText(getString(R.string.register_success_user, registerInfo.getUsername()));
		}
	}

	@Override
	public void onClick(View v) {
		BaseApplication application = (BaseApplication) getApplication();
		application.getActivityManager().finishActivity("RegisterBindCardActivity");
		application.getActivityManager().finishActivity("RegisterActivity");
		finish();
	}
}
