/*
 * Shows the hosted page for setting or resetting the pay password in a WebView, which setLayout
 * creates and init configures. The page talks back through PayPwdJsBridge, registered as
 * "android". It calls appInfoForPayCode for the client id, user id and access token as JSON,
 * reports success through webAppPayCode, and closes the screen with ToSuperView. A non-cancellable
 * loading dialog is shown before loading starts and is handed to ResetPwdWebViewClient.
 */
package com.welmenix.bocop.container.more.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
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
 * 更多-自助设置/重置支付密码 1.token认证（userid,accesstoken） 2.原生系统跳转h5页面
 * 
 * @名称 MoreSetPayPwdActivity
 */
public class MoreSetPayPwdActivity extends BaseActivity {

	WebView webView;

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
		// Built in code and set as the title bar content; init uses webView, so setLayout must run
		// first.
		webView = new WebView(this);
		setTitleContentView(webView);
		getTitlebarView().setTitle(R.string.more_set_pay_pwd);
		// The title bar's back button is handled by WebBackClickListener.
		getTitlebarView().getLeftBtn().setOnClickListener(new WebBackClickListener(this));
	}

	/**
	 * @see com.welmenix.bocop.base.core.BaseActivity#init()
	 */
	@SuppressLint("NewApi")
	@Override
	public void init() {
		// 加载中效果
		LoadingDialog2 loadingDialog2 = new LoadingDialog2(this);
		loadingDialog2.updateButtons(true, false);
		// setCancelable(false) stops the back key from dismissing the dialog.
		loadingDialog2.setCancelable(false);
		loadingDialog2.show();
		// 开启 JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		// 保存表单数据
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// 开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);

		// These file-URL access settings exist only from API 16 (JELLY_BEAN), and both are turned
		// off there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// 设置webViewClient
		webView.setWebViewClient(new ResetPwdWebViewClient(this, loadingDialog2));
		webView.setWebChromeClient(new WebTitleChromeClient(this));
		// 【注意：添加Android交互接口】
		webView.addJavascriptInterface(new PayPwdJsBridge(), "android");
		webView.loadUrl(MoreUrls.GET_PAY_VALIDATE_ID_URL);
	}

	public class PayPwdJsBridge {
		final MoreSetPayPwdActivity activity = MoreSetPayPwdActivity.this;
		/**
		 * JS调用本方法，返回给 JS参数
		 * 
		 * @方法名 appInfoForPayCode
		 * @返回类型 String
		 */
		@JavascriptInterface
		public String appInfoForPayCode() {
			MoreAppInfoH5Criteria criteria = new MoreAppInfoH5Criteria();
			criteria.setClientId(ServerConfig.containerAppId);
			criteria.setUserId(SessionStore.getCurrentEasyPayUserId(MoreSetPayPwdActivity.this));
			criteria.setAccessToken(SessionStore.getAccessToken(MoreSetPayPwdActivity.this));
			criteria.setHasHeaderBar("0");
			// Serialised with Gson so the page receives a single JSON string.
			Gson gson = new Gson();
			return gson.toJson(criteria);
		}

		/**
		 * 成功设置返回H5成功提示
		 * 
		 * @方法名 webAppPayCode
		 * @返回类型 void
		 */
		@JavascriptInterface
		public void webAppPayCode(String result) {
			Handler handler = new Handler();
			// Success handling is deferred by 2000 ms to SetPayPwdSuccessRunnable, which receives
			// this bridge.
			handler.postDelayed(new SetPayPwdSuccessRunnable(this), 2000L);
		}

		/**
		 * 退出web页
		 * 
		 * @方法名 ToSuperView
		 * @返回类型 void
		 */
		@JavascriptInterface
		public void ToSuperView() {
			// Lets the page close the screen directly.
			MoreSetPayPwdActivity.this.finish();
		}

	}
}
