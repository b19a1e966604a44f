/*
 * Hosts the reset-payment-password H5 page in a WebView built in code. setLayout creates the
 * WebView and the title back listener. init caches the access token, configures the WebView,
 * registers ResetPwdJsInterface as "android" and loads the page for choosing a reset method. The
 * page pulls user data as JSON from appInfoForSelectGetWay, calls webAppSelectGetWay to close the
 * screen after 2 seconds, or calls ToSuperView to close it at once.
 */
package com.welmenix.bocop.container.more.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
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
 * 重置支付密码的H5页面展现
 */
public class MoreReSetPayPwdActivity extends BaseActivity {
	WebView webView;
	/**
	 * Read once in init; the page always gets this cached value, while the user id is read fresh
	 * on every call.
	 */
	private String accessToken;
	
	@Override
	public void setLayout() {
        webView = new WebView(this);
		setTitleContentView(webView);
		this.getTitlebarView().setTitle(R.string.more_reset_pay_pwd);
		this.getTitlebarView().getLeftBtn().setOnClickListener(new ResetPwdBackClickListener(this));
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void init() {
		// 展现进度条
		LoadingDialog2 loadingDialog = new LoadingDialog2(this);
		loadingDialog.updateButtons(true, false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	
		// Cached before the page loads so it is ready when the page asks for it.
		accessToken = SessionStore.getAccessToken(this);
		
		// 设置WebView配置项
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Guarded because these setters exist only from API 16; they stop file-URL pages from
		// reaching other files or origins.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		
		// 设置WebViewClient
		webView.setWebViewClient(new ResetPwdWebViewClient(this,loadingDialog));
		// 设置WebChromeClient
		webView.setWebChromeClient(new WebChromeClient());
	
		// 配置javascript和安卓原生代码互相调用接口
		ResetPwdJsInterface resetJsInterface = new ResetPwdJsInterface();
		webView.addJavascriptInterface(resetJsInterface, "android");
		
		// 加载H5页面
		this.webView.loadUrl(MoreUrls.SELECT_GET_WAY_URL);
	}

	@Override
	public int getPermission() {
		return 1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first and finishes the screen only at the first
		// page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//是否按了返回键
			if (webView.canGoBack()) {//WebView可以返回上一页(回退历史)
				webView.goBack();
			}else{
				finish();//退出H5界面
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public class ResetPwdJsInterface {
		final MoreReSetPayPwdActivity outerActivity = MoreReSetPayPwdActivity.this;
		/**
		 * 返回参数给H5,Json格式,ClientId，UserId，AccessToken，purpose
		 * hasHeaderBar(H5里面有无titlebar)
		 */
		@JavascriptInterface
		public String appInfoForSelectGetWay() {
			// 将要返回给js的参数存入类中，后利用google的类库转成json
			Gson gson = new Gson();
			MoreAppInfoH5Criteria appInfo = new MoreAppInfoH5Criteria();
			appInfo.setClientId(ServerConfig.containerAppId);
			// 获取当前用户标识
			String currentUserId = SessionStore.getCurrentEasyPayUserId(MoreReSetPayPwdActivity.this);
			appInfo.setUserId(currentUserId);
			appInfo.setAccessToken(accessToken);
			// "0" tells the page whether to draw its own title bar, as described above.
			appInfo.setHasHeaderBar("0");
			return gson.toJson(appInfo);
		}
		
		/**
		 * 提供给js调用，供app返回用户信息
		 */
		@JavascriptInterface
		public void webAppSelectGetWay(String json) {
			// 此处延时2秒后执行以下操作
			new Handler().postDelayed(new FinishActivityRunnable(this), 2000);
		}
		
		@JavascriptInterface
		public void ToSuperView(){
			MoreReSetPayPwdActivity.this.finish();
		}
	}

}
