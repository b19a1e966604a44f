/*
 * Confirms or cancels a QR-code login from a scan result. The code's URL arrives as the "codeinfo"
 * extra, and init reads the logged-in user or closes the screen if there is none. Each button
 * handler appends an operation flag and the user id to that URL and sends it through
 * MoreBocopApi.getByUrl. Confirm replies go to ScanLoginCallback and cancel replies to
 * ScanCancelCallback, and cancelling also closes the screen at once.
 */
package com.welmenix.bocop.container.more.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreGetZbarInfoResponse;
import com.dratania.ofa.log.Logger;

/**
 * 
 * @名称 MoreScanLoginActivity
 */
public class MoreScanLoginActivity extends BaseActivity {

	private Button loginButton;
	private Button cancelButton;

	String scanText = "";
	private String userId;
	/**
	 * Holds the scanned URL; the button handlers append query parameters to it in place.
	 */
	private String codeUrl = ""; // 原本带有的codeinfo url

	private JsonResponseHandler<MoreGetZbarInfoResponse> loginCallback = new ScanLoginCallback(this,
			MoreGetZbarInfoResponse.class);
	private JsonResponseHandler<MoreGetZbarInfoResponse> cancelCallback = new ScanCancelCallback(this,
			MoreGetZbarInfoResponse.class);

	/**
	 * @see com.welmenix.bocop.base.core.BaseActivity#getPermission()
	 */
	@Override
	public int getPermission() {
		return 1;
	}

	/**
	 * @see com.welmenix.bocop.base.core.BaseActivity#setLayout()
	 */
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_scan_success);
	}

	@Override
	public void getDataFromBefore() {
		codeUrl = getIntent().getStringExtra("codeinfo");
		Logger.e("Logger", "url:" + codeUrl);
	}

	/**
	 * @see com.welmenix.bocop.base.core.BaseActivity#init()
	 */
	@Override
	public void init() {
		loginButton = (Button) findViewById(R.id.btn_scan_login);
		cancelButton = (Button) findViewById(R.id.btn_scan_cancel);

		getTitlebarView().setTitle(R.string.more_qrcode);

		// Without a session the screen finishes and userId stays null, which the confirm handler
		// checks before sending anything.
		if (SessionStore.isLoggedIn(this)) {
			userId = SessionStore.getCurrentEasyPayUserId(this);
		} else {
			finish();
		}
	}

	public void btnScanLoginClick(View view) {
		// Confirm is sent only when a user id exists; for example "…?id=9" becomes
		// "…?id=9&opflag=2&usrid=U1".
		if (!TextUtils.isEmpty(userId)) {
			Logger.e("Logger", "确认登录");
			codeUrl += ("&opflag=2" + "&usrid=" + userId);
			MoreBocopApi.getByUrl(this, codeUrl, loginCallback);
		}
	}

	public void btnScanCancelClick(View view) {
		Logger.e("Logger", "取消登录");
		// The cancel request is fired and the screen closes without waiting for the reply.
		codeUrl += ("&opflag=3" + "&userid=" + userId);
		MoreBocopApi.getByUrl(this, codeUrl, cancelCallback);
		closeScreen();
	}

	final void closeScreen() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through closeScreen and returns false, so the superclass's back handling is
		// skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeScreen();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
