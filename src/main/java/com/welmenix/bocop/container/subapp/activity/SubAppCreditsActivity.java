/*
 * Opens a points web page whose address, user id and token come from the launching intent, and
 * sends back presses either to finishing or into the page's own script. getDataFromBefore must
 * fill the fields before init builds the URL from them. setLayout creates the WebView that init
 * then configures, and it sets the title that the back handling compares against.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.TextHelper;

public class SubAppCreditsActivity extends BaseActivity {

	// 页面地址
    private String pageUrl;
    private String userId;
    private String accessToken;
    WebView webView;
	
	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
        Intent intent = getIntent();
        // Without a "url" extra, all three fields stay null.
        if (intent.hasExtra("url")) {
        	pageUrl = intent.getStringExtra("url");
        	userId = intent.getStringExtra("userid");
        	accessToken = intent.getStringExtra("accessToken");
        }
	}
	
	@Override
	public void setLayout() {
		webView = new WebView(this);
		this.setTitleContentView(webView);
		
		getTitlebarView().setTitle("我的积分");
		getTitlebarView().getLeftBtn().setOnClickListener(new CreditsBackClickListener(this));
	}
	
	@SuppressLint("JavascriptInterface")
	@Override
	public void init() {
		WebSettings webSettings = webView.getSettings();
		// 启用JavaScript
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		
		webView.setWebViewClient(new CreditsWebViewClient(this));
		webView.setWebChromeClient(new CreditsChromeClient(this));
		// Credentials go into the query only when both are non-blank. For example, userId "u1" and
		// token "t" give pageUrl?userId=u1&accessToken=t&channel=zyys&serviceName=point.
		if (!TextHelper.isBlank(userId) && !TextHelper.isBlank(accessToken)) {
			webView.loadUrl(pageUrl + "?userId=" + userId + "&accessToken=" + accessToken + "&channel=zyys&serviceName=point");
		} else {
			webView.loadUrl(pageUrl);
		}
	}
	
    
    /**
     * Back is always consumed. On the not-found title or the starting points title the activity
     * finishes. Otherwise the page's commBusiness.nativeAppBack() script handles its own
     * navigation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("找不到网页".equals(getTitlebarView().getTextView().getText().toString())) {
            	finish();
            }  else if("我的积分".equals(getTitlebarView().getTextView().getText().toString())) {
            	finish();
            } else {
            	webView.loadUrl("javascript:commBusiness.nativeAppBack();");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
