/*
 * Hosts the password-recovery web page in a WebView built in code and links it to the app through
 * a JavaScript object named "android". setLayout must run before init, because init configures and
 * loads the WebView that setLayout creates. The page reads client credentials and the app version
 * as JSON from appInfoForGetPwd, and it closes the screen by calling webAppGetPwd. The back key
 * and the title-bar back button both step back through web history first, and close the screen
 * only when no history is left.
 */
package com.welmenix.bocop.base.activity.register;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welmenix.bocop.base.bean.login.AppInfoH5;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.dratania.ofa.utils.ApkUtils;
import com.google.gson.Gson;

/**
 * 忘记密码
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ForgetPasswordActivity extends BaseActivity {

	// Created in setLayout; package-visible so ForgetPasswordBackListener can check and walk its
	// history.
	WebView webView;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    	
    	webView = new WebView(this);
		this.setTitleContentView(webView);
		getTitlebarView().setTitle("忘记密码");
		getTitlebarView().getLeftBtn().setOnClickListener(new ForgetPasswordBackListener(this));
	}

	@Override
	public void init() {
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 16) {
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		webView.setWebViewClient(new ForgetPasswordWebViewClient(this));

		webView.setWebChromeClient(new ForgetPasswordChromeClient(this));
		// The page reaches the inner object as the global "android", and it can call only the
		// methods marked @JavascriptInterface.
		webView.addJavascriptInterface(new ForgetPasswordJsInterface(), "android");

		webView.loadUrl(ServerConfig.ulrFindPwdAps);
	}
	
	private class ForgetPasswordJsInterface {

		@JavascriptInterface
    	public String appInfoForGetPwd() {
    		AppInfoH5 appInfoH5 = new AppInfoH5();
    		appInfoH5.setClientId(ServerConfig.containerAppId);
    		appInfoH5.setClient_secret(ServerConfig.containerAppSecret);
    		appInfoH5.setAppVersion(ApkUtils.getCurrentVersionName(ForgetPasswordActivity.this));
    		appInfoH5.setHasHeaderBar("0");
    		Gson gson = new Gson();
    		return gson.toJson(appInfoH5);
    	}
    	
    	@JavascriptInterface
    	public void webAppGetPwd(String o) {
    		// The argument is ignored; any call from the page simply closes this screen.
    		finish();
    	}
	}
	
	/**
	 * 重写back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否触发按键为back键
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		} else { // 如果不是back键正常响应
			return super.onKeyDown(keyCode, event);
		}
	}
}
