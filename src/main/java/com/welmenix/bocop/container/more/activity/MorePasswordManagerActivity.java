/*
 * Hosts the password-management H5 page in a WebView built in code. getDataFromBefore reads
 * whether this is the phone-activation flow and, if so, the token and user id passed in. init
 * configures the WebView, registers PwdJsInterface as "android" and loads the old-password check
 * page. The page calls appInfoForEditPwd to get its user data as JSON and calls webAppEditPwd when
 * finished, which schedules FinishActivityRunnable2 after 2 seconds. In the activation flow the
 * title-bar back button is hidden and the back key does not finish the screen.
 */
package com.welmenix.bocop.container.more.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.container.more.MoreUrls;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreAppInfoH5Criteria;
import com.google.gson.Gson;

/**
 * 密码管理的H5页面展现
 */
public class MorePasswordManagerActivity extends BaseActivity {

	/**
	 * Chooses both the purpose sent to the page and how back is handled; accessToken and userId
	 * are read from the intent only when it is true.
	 */
	private boolean isActivation;
	private String accessToken;
	private String userId;
	WebView webView;

	@Override
	public void setLayout() {
		// The WebView is created here so it already exists when init configures it and when
		// onKeyDown checks its history.
		webView = new WebView(this);
		setTitleContentView(webView);
		this.getTitlebarView().setTitle(R.string.more_password_manager);
		this.getTitlebarView().getLeftBtn().setOnClickListener(
				new BackButtonListener(this));
	}

	@Override
	public void getDataFromBefore() {
		Intent intent = this.getIntent();
		isActivation = intent.getBooleanExtra("isActivation", false);
		if (isActivation) {
			accessToken = intent.getStringExtra("accessToken");
			userId = intent.getStringExtra("userId");
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void init() {
		// 展现进度条
		LoadingDialog2 loadingDialog = new LoadingDialog2(this);
		// The dialog cannot be dismissed by the user and is passed to ResetPwdWebViewClient.
		loadingDialog.updateButtons(true, false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		if (isActivation) {
			this.getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		}

		// 设置WebView配置项
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		// These two setters exist only from API 16, so they are guarded; they stop pages loaded
		// from file URLs from reading other files or other origins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}

		// 设置WebViewClient
		webView.setWebViewClient(new ResetPwdWebViewClient(this,loadingDialog));
		// 设置WebChromeClient
		webView.setWebChromeClient(new TitleWebChromeClient(this));

		// 配置javascript和安卓原生代码互相调用接口
		PwdJsInterface pwdJsInterface = new PwdJsInterface();
		// The page sees this object as window.android; from API 17 only its @JavascriptInterface
		// methods can be called.
		webView.addJavascriptInterface(pwdJsInterface, "android");
		// 加载验证原密码页面
		webView.loadUrl(MoreUrls.VALIDATE_OLD_PWD_URL);
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否按了返回键
			// Back steps through the page history first; only at the first page does the screen
			// decide whether to close.
			if (webView.canGoBack()) {// WebView可以返回上一页(回退历史)
				webView.goBack();
			} else {
				if (isActivation) {// 如果是手机激活，不能退出密码管理
					// Returning false without calling finish leaves the activation screen open.
					return false;
				} else {
					finish();// 退出更多密码管理H5界面
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public class PwdJsInterface {
		final MorePasswordManagerActivity activity = MorePasswordManagerActivity.this;
		/**
		 * 提供给js调用，供app返回用户信息 
		 */
		@JavascriptInterface
		public void webAppEditPwd(String json) {
			// 此处延时2秒后执行以下操作
			new Handler().postDelayed(new FinishActivityRunnable2(this), 2000);
		}

		/**
		 * 返回参数给H5,Json格式,ClientId，UserId，AccessToken，purpose
		 * hasHeaderBar(H5里面有无titlebar)
		 */
		@JavascriptInterface
		public String appInfoForEditPwd() {
			// 将要返回给js的参数存入类中，后利用google的类库转成json
			Gson gson = new Gson();
			MoreAppInfoH5Criteria appInfo = new MoreAppInfoH5Criteria();
			appInfo.setClientId(ServerConfig.containerAppId);
			// "0" tells the page whether to draw its own title bar, as described above.
			appInfo.setHasHeaderBar("0");
			// Activation sends the intent's user id and token with purpose "active"; otherwise the
			// current session's user id and token are read on each call, with purpose "editPwd".
			if (isActivation) {// 手机激活
				appInfo.setUserId(userId);
				appInfo.setAccessToken(accessToken);
				appInfo.setPurpose("active");
			} else {// 更多密码管理
				String currentUserId = SessionStore.getCurrentEasyPayUserId(MorePasswordManagerActivity.this);
				String currentAccessToken = SessionStore.getAccessToken(MorePasswordManagerActivity.this);
				appInfo.setUserId(currentUserId);
				appInfo.setAccessToken(currentAccessToken);
				appInfo.setPurpose("editPwd");
			}
			return gson.toJson(appInfo);
		}
	}

}
