/*
 * Asks the user to re-enter the login password before a protected action. The caller chooses the
 * hint text through the intent's flags, where 0, 1 and 2 select different messages. A non-empty
 * password triggers a random-challenge request answered by randomCallback. oauthCallback and uid
 * are left package-private for code outside this class. A result for request code 10 returning
 * RESULT_OK is passed up as RESULT_OK before the screen closes; in mode 0, the back key reports
 * RESULT_CANCELED.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.more.R;
import com.dratania.ofa.utils.StringUtils;

public class MoreCheckPasswordActivity extends BaseActivity {

	private LinearLayout passwordLayout;
	BocopSipBox passwordBox;
	private TextView hintText;
	private Button nextButton;
	private String password;
	String uid;
	private JsonResponseHandler<RandomResponse> randomCallback = new CheckPasswordRandomCallback(
			this, RandomResponse.class);
	JsonResponseHandler<OAuthResponseInfo> oauthCallback = new CheckPasswordOAuthCallback(
			this, OAuthResponseInfo.class);
	/**
	 * Holds -1 until initData reads it from the intent, so back presses before then report no
	 * cancel result.
	 */
	int mode = -1;

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.more_activity_contract_card_view);
	}

	@Override
	public void init() {
		passwordLayout = (LinearLayout) findViewById(R.id.ll_check_password);
		hintText = (TextView) findViewById(R.id.tv_hint);
		nextButton = (Button) findViewById(R.id.btn_next);
		passwordBox = (BocopSipBox) findViewById(R.id.et_password);
	}

	@Override
	public void initData() {
		uid = SessionStore.getCurrentEasyPayUserId(MoreCheckPasswordActivity.this);

		getTitlebarView().setTitle(R.string.more_confirm_password);
		// 返回事件
		getTitlebarView().getLeftBtn().setOnClickListener(
				new CancelClickListener(this));

		passwordBox.setAnchorView(passwordLayout);
		// The mode is read from the intent's flags, so the caller must set exactly 0, 1 or 2. Any
		// other value, including extra flag bits, leaves the hint text unchanged.
		mode = getIntent().getFlags();
		if (mode == 0) {
			hintText.setText(R.string.more_small_free_password_confirm_hint);
		} else if (mode == 1) {
			hintText.setText(R.string.more_change_email_confirm_hint);
		} else if (mode == 2) {
			hintText.setText(R.string.more_contract_card_info);
		}
	}

	public void btnNextClick(View v) {
		// The security keyboard is hidden before the text is read, so it does not stay on screen
		// during the request.
		passwordBox.hideSecurityKeyBoard();
		password = passwordBox.getText().toString();
		if (StringUtils.isEmpty(password)) {
			showShortToast(R.string.passwordHint);
			return;
		} else {
			requestRandom();
		}
	}

	private void requestRandom() {
		BocApiRequests.getRandomResult(MoreCheckPasswordActivity.this,
				randomCallback, true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		passwordBox.hideSecurityKeyBoard();

		// Only mode 0 reports RESULT_CANCELED; other modes leave the result unset.
		if (mode == 0) {
			setResult(RESULT_CANCELED);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 with RESULT_OK counts as success. Other results keep this screen
		// open.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

}
