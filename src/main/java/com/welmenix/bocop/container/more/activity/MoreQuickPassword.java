/*
 * Verification screen for the quick-payment double password, reachable without login since
 * getPermission returns 0. It reads an "OpenOrClose" extra, wires one button for the switch and
 * one for the limit, and requestRandom fetches a server random number whose reply goes to
 * SubmitPasswordCallback. The package-private fields are there for the helper listeners and
 * handlers built here.
 */
package com.welmenix.bocop.container.more.activity;

import android.widget.Button;
import android.widget.EditText;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickSwitchResponse;

/**
 * 登录前快捷支付双重密码设置页面
 */
public class MoreQuickPassword extends BaseActivity{
	private Button confirmSecurityButton;
    private Button confirmLimitButton;
    String openOrClose;
    BocopSipBox pwdBox;
	
	/**
	 * Starts at zero for each new screen.
	 */
	int failCount = 0;
	EditText limitEditText;
	private JsonResponseHandler<RandomResponse> randomCallback = new SubmitPasswordCallback(this,RandomResponse.class);
	
	/**
	 * Default switch flag "1" and limit "500", kept as strings.
	 */
	String switchFlag = "1";
	String limitAmount = "500";
	JsonResponseHandler<MoreQuickSwitchResponse> switchCallback = new QuickSwitchCallback(this,MoreQuickSwitchResponse.class);	
	JsonResponseHandler<MoreQuickSwitchResponse> limitCallback = new QuickLimitCallback(this,MoreQuickSwitchResponse.class);
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_quickpassword);
	}

	@Override
	public int getPermission() {
		return 0;
	}
	
	@Override
	public void init() {
		pwdBox = (BocopSipBox) this.findViewById(R.id.pwdbox);
		confirmSecurityButton = (Button) findViewById(R.id.btn_confirm_security);
		confirmLimitButton = (Button) findViewById(R.id.btn_confirm_limit);
		limitEditText = (EditText) this.findViewById(R.id.et_limit);
		// The title is a fixed string rather than a string resource.
		this.getTitlebarView().setTitle("验证");
		confirmSecurityButton.setOnClickListener(new SwitchPasswordClickListener(this));
		confirmLimitButton.setOnClickListener(new LimitPasswordClickListener(this));
	}
	
	@Override
	public void getDataFromBefore() {
		// Null when the caller passed no "OpenOrClose" extra.
		openOrClose = this.getIntent().getStringExtra("OpenOrClose");
	}
	
	/**
	 * 请求服务器上送随机数
	 */
	final void requestRandom() {
		BocApiRequests.getRandomResult(this, randomCallback, true);
	}

}
