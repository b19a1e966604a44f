/*
 * Shows a web page in a WebView whose URL arrives as the "url" intent extra, with JavaScript on
 * and file-URL cross-access off. The base class drives setLayout, then getDataFromBefore, then
 * init, so the WebView exists and url is set before init configures it and loads the page. Back
 * presses walk the page history through setGoBack.
 */
package com.welmenix.bocop.container.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.AppEventLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

@SuppressLint("NewApi")
public class SecurityActivity extends BaseActivity{
	
	private WebView mWebView;
	/**
	 * Set in getDataFromBefore and re-decoded in init; it must be non-null by init, since getBytes
	 * is called on it there.
	 */
	private String url;
	@Override
	public int getPermission(){
		return 3;
	}
	
	@Override
	public void setLayout() {
		mWebView = new WebView(this);
		setTitleContentView(mWebView);
		getTitlebarView().setTitle("证券开户");
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void getDataFromBefore() {
		url =this.getIntent().getStringExtra("url");  
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void init() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 添加支持js的权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// Sets the universal-access flag a second time through reflection; any reflection failure
		// is only printed and setup goes on.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Method m = mWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				if (m != null) {
					m.invoke(mWebView.getSettings(), false);
				}
			}
		} catch (IllegalArgumentException e){
			e.printStackTrace();
		} catch (NoSuchMethodException e){
			e.printStackTrace();
		} catch (IllegalAccessException e){
			e.printStackTrace();
		} catch (InvocationTargetException e){
			e.printStackTrace();
		}	
		CookieManager.setAcceptFileSchemeCookies(true);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();
        mWebView.setWebViewClient(new SecurityWebViewClient(this)); 
        mWebView.setWebChromeClient(new SecurityWebChromeClient(this));
		try {
			// Decodes the URL's bytes, taken in the platform default charset, as GBK; if GBK is
			// unsupported the URL is loaded unchanged.
			url = new String (url.getBytes(), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		mWebView.loadUrl(url);
	}
	
	
	/**
	 * Consulted by setGoBack on verify.html and cleared after one back step there.
	 */
	boolean isBindEToken = false;
	
	public static void synCookies(Context context, String url) {  
	    CookieSyncManager.createInstance(context);  
	    CookieManager cookieManager = CookieManager.getInstance();  
	    cookieManager.setAcceptCookie(true); 
	    Date date = new Date();
	    // Adds one day (86,400,000 ms) so the token cookie expires 24 hours after the call.
	    date.setTime(date.getTime()+86400000);
	    cookieManager.setCookie(url, "cookie=" + AppEventLogger.getToken()+";expires="+ date.toGMTString() + ";path=/");
	    CookieSyncManager.getInstance().sync();
	}
	 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
        	setGoBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    } 
	
    /**
     * Picks one back action: two steps back from choosecard.html or bindetoken.html, one step from
     * verify.html while isBindEToken is set, closing on the account-result or
     * identity-verification titles, otherwise one step; with no history the activity finishes.
     */
    final void setGoBack() {
    	if (mWebView.canGoBack()) {
    		if (mWebView.getUrl().contains("choosecard.html") || mWebView.getUrl().contains("bindetoken.html")) {
    			mWebView.goBackOrForward(-2);
    		} else {
    			if (isBindEToken && mWebView.getUrl().contains("verify.html")) {
    				mWebView.goBack();
    				isBindEToken = false;
    			} else {
    				if ("开户结果".equals(mWebView.getTitle())
    					|| "身份验证-个人信息".equals(mWebView.getTitle())) {
    					finish();
    				} else {
    					mWebView.goBack();
    				}	
    			}
    		}
    	} else {
    		finish();
    	}
    }

}
